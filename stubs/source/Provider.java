package source;

import java.util.function.Supplier;

/** Stand-in for ExoPlayer.Builder's supplier lambdas (1 track selector, 2 media source factory, 3 renderers): supplies the value given. */
public class Provider implements Supplier<Object> {
    public final Object value;

    public Provider(int kind, Object value) {
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }
}

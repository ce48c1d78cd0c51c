package youtube.player.core;

import L8.Callback;
import M8.Lambda;
import y8.Unit;

/**
 * A Callback whose invoke has no effect and returns Unit. Use the shared INSTANCE.
 */
public final class NoOpCallback extends Lambda implements Callback {
    public static final NoOpCallback INSTANCE = new NoOpCallback(0);

    public NoOpCallback(int i) {
        super(i);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}

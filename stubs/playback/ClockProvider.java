package playback;

import android.content.Context;

import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import java.util.function.Supplier;

/** Stand-in for ExoPlayer.Builder's default media-source-factory supplier: a DefaultMediaSourceFactory for the context. */
public class ClockProvider implements Supplier<Object> {
    public final Context context;

    public ClockProvider(Context context, int kind) {
        this.context = context;
    }

    @Override
    public Object get() {
        return new DefaultMediaSourceFactory(context);
    }
}

package engine;

import android.content.Context;

import androidx.media3.exoplayer.DefaultRenderersFactory;

/** Stand-in for media3's DefaultRenderersFactory under the local player's name. */
public class RenderFactory extends DefaultRenderersFactory {
    public RenderFactory(Context context) {
        super(context);
    }
}

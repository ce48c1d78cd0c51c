package playback;

import android.content.Context;

import androidx.media3.exoplayer.DefaultRenderersFactory;

/** Stand-in for media3's DefaultRenderersFactory under the single-URL player's name. */
public class RendererFactory extends DefaultRenderersFactory {
    public RendererFactory(Context context) {
        super(context);
    }
}

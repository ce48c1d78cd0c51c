package player;

import android.content.Context;

import androidx.media3.exoplayer.DefaultRenderersFactory;

/** Stand-in for media3's DefaultRenderersFactory under the live player's name. */
public class UiSettings extends DefaultRenderersFactory {
    public UiSettings(Context context) {
        super(context);
    }
}

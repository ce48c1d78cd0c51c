package controls;

import android.content.res.Resources;

import androidx.media3.ui.DefaultTrackNameProvider;

/** Stand-in for media3's DefaultTrackNameProvider (single-URL player's name). */
public class CaptionWrapper extends DefaultTrackNameProvider {
    public CaptionWrapper(Resources resources) {
        super(resources);
    }
}

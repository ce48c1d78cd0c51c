package playerkit;

import android.content.res.Resources;

import androidx.media3.ui.DefaultTrackNameProvider;

/** Stand-in for media3's DefaultTrackNameProvider (local player's name). */
public class ResourceHelper extends DefaultTrackNameProvider {
    public ResourceHelper(Resources resources) {
        super(resources);
    }
}

package tracks;

import android.content.Context;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

/** Stand-in for media3's DefaultTrackSelector (single-URL player's name): edits go through the real parameters. */
public class TrackPrefs extends DefaultTrackSelector {
    public TrackPrefs(Context context) {
        super(context);
    }

    public TrackPrefsEditor edit() {
        return new TrackPrefsEditor(buildUponParameters(), getParameters().ignoredTextSelectionFlags);
    }

    public void apply(TrackUpdate update) {
        setParameters(update.parameters);
    }
}

package trackselection;

import android.content.Context;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

/** Stand-in for media3's DefaultTrackSelector (local player's name): edits go through the real parameters. */
public class TrackSelector extends DefaultTrackSelector {
    public TrackSelector(Context context) {
        super(context);
    }

    public trackselection.ParametersBuilder buildUpon() {
        return new trackselection.ParametersBuilder(buildUponParameters(), getParameters().ignoredTextSelectionFlags);
    }

    public void setParameters(ParamsHolder update) {
        setParameters(update.parameters);
    }
}

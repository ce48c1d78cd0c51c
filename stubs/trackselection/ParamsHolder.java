package trackselection;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

/** Stand-in for media3's DefaultTrackSelector.Parameters, built from the edited builder (local player's name). */
public class ParamsHolder {
    public final DefaultTrackSelector.Parameters parameters;

    public ParamsHolder(ParametersBuilder settings) {
        parameters = settings.builder.setIgnoredTextSelectionFlags(settings.ignoredTextSelectionFlags).build();
    }
}

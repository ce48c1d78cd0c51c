package tracks;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

/** Stand-in for media3's DefaultTrackSelector.Parameters, built from the edited builder (single-URL player's name). */
public class TrackUpdate {
    public final DefaultTrackSelector.Parameters parameters;

    public TrackUpdate(TrackPrefsEditor settings) {
        parameters = settings.builder.setIgnoredTextSelectionFlags(settings.roleFlags).build();
    }
}

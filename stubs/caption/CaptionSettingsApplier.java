package caption;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

/** Stand-in for media3's DefaultTrackSelector.Parameters, built from the edited builder (live player's name). */
public class CaptionSettingsApplier {
    public final DefaultTrackSelector.Parameters parameters;

    public CaptionSettingsApplier(CaptionSettings settings) {
        parameters = settings.builder.setIgnoredTextSelectionFlags(settings.textSelectionFlags).build();
    }
}

/*
 * Keeps text selection flags apart from the wrapped builder until the applier builds the
 * parameters.
 */
package caption;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

/** Stand-in for media3's DefaultTrackSelector.Parameters.Builder (live player's name). */
public class CaptionSettings {
    public final DefaultTrackSelector.Parameters.Builder builder;
    public int textSelectionFlags;

    public CaptionSettings(DefaultTrackSelector.Parameters.Builder builder, int ignoredTextSelectionFlags) {
        this.builder = builder;
        this.textSelectionFlags = ignoredTextSelectionFlags;
    }

    public void setPreferredLanguage(String language) {
        builder.setPreferredTextLanguage(language);
    }
}

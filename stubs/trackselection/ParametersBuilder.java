package trackselection;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

/** Stand-in for media3's DefaultTrackSelector.Parameters.Builder (local player's name). */
public class ParametersBuilder {
    public final DefaultTrackSelector.Parameters.Builder builder;
    public int ignoredTextSelectionFlags;

    public ParametersBuilder(DefaultTrackSelector.Parameters.Builder builder, int ignoredTextSelectionFlags) {
        this.builder = builder;
        this.ignoredTextSelectionFlags = ignoredTextSelectionFlags;
    }

    /**
     * Returns nothing here, while media3's setPreferredTextLanguage returns the builder for
     * chaining.
     */
    public void setPreferredTextLanguage(String language) {
        builder.setPreferredTextLanguage(language);
    }
}

package tracks;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

/** Stand-in for media3's DefaultTrackSelector.Parameters.Builder (single-URL player's name). */
public class TrackPrefsEditor {
    public final DefaultTrackSelector.Parameters.Builder builder;
    public int roleFlags;

    public TrackPrefsEditor(DefaultTrackSelector.Parameters.Builder builder, int ignoredTextSelectionFlags) {
        this.builder = builder;
        this.roleFlags = ignoredTextSelectionFlags;
    }

    /**
     * Returns nothing here, while media3's setPreferredTextLanguage returns the builder for
     * chaining.
     */
    public void setPreferredLanguage(String language) {
        builder.setPreferredTextLanguage(language);
    }
}

package caption;

import android.content.Context;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

/** Stand-in for media3's DefaultTrackSelector (live player's name): edits go through the real parameters. */
public class CaptionManagerBuilder extends DefaultTrackSelector {
    public CaptionManagerBuilder(Context context) {
        super(context);
    }

    public CaptionSettings editSettings() {
        return new CaptionSettings(buildUponParameters(), getParameters().ignoredTextSelectionFlags);
    }

    public void setSettings(CaptionSettingsApplier update) {
        setParameters(update.parameters);
    }
}

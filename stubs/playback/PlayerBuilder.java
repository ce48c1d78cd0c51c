package playback;

import android.content.Context;

/** Stand-in for media3's ExoPlayer.Builder as the single-URL player fills it: the parts the player is built from. */
public class PlayerBuilder {
    public final Context context;
    public final Object renderersProvider;
    public final Object defaultProvider;
    public Object trackSelectorProvider;
    public Object analyticsProvider;
    public boolean built;

    public PlayerBuilder(Context context, Object renderersProvider, Object defaultProvider) {
        this.context = context;
        this.renderersProvider = renderersProvider;
        this.defaultProvider = defaultProvider;
    }
}

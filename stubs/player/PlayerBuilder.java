package player;

import android.content.Context;

/** Stand-in for media3's ExoPlayer.Builder as the live player fills it: the single-URL player's parts plus these. */
public class PlayerBuilder extends playback.PlayerBuilder {
    public Object trackSelectorSupplier;
    public Object mediaSourceFactorySupplier;
    public boolean buildCalled;

    public PlayerBuilder(Context context, Object renderersProvider, Object defaultProvider) {
        super(context, renderersProvider, defaultProvider);
    }
}

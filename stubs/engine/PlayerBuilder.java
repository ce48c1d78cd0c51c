package engine;

import android.content.Context;

/** Stand-in for media3's ExoPlayer.Builder as the local player fills it: the parts the player is built from. */
public class PlayerBuilder {
    public final Context context;
    public final Object renderersProvider;
    public final Object defaultProvider;
    public Object trackSelectorProvider;
    public Object dataProvider;
    public boolean buildCalled;

    public PlayerBuilder(Context context, Object renderersProvider, Object defaultProvider) {
        this.context = context;
        this.renderersProvider = renderersProvider;
        this.defaultProvider = defaultProvider;
    }
}

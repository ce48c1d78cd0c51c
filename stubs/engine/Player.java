package engine;

/** Stand-in for media3's ExoPlayer under the local player's names: forwards to a real ExoPlayer. */
public class Player extends playback.Player {
    public Player(PlayerBuilder builder) {
        // Unlike ExoPlayer.Builder.build(), which throws when called a second time, this stub
        // never checks or sets buildCalled.
        super(build(builder.context, builder.renderersProvider, builder.trackSelectorProvider, builder.dataProvider != null ? builder.dataProvider : builder.defaultProvider));
    }

    public void commitChanges() { getPlaybackState(); }
    public boolean isPlayWhenReady() { return getPlayWhenReady(); }
    public void setVideoEnabled(boolean handleNoisy) { setHandleAudioBecomingNoisy(handleNoisy); }
    public void releaseAll() { release(); }
    public boolean hasNextItem() { return hasNextMediaItem(); }
    public boolean hasPreviousItem() { return hasPreviousMediaItem(); }
}

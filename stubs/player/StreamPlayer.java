package player;

/** Stand-in for media3's ExoPlayer under the live player's name: forwards to a real ExoPlayer. */
public class StreamPlayer extends playback.Player {
    public StreamPlayer(PlayerBuilder builder) {
        super(build(builder.context, builder.renderersProvider, builder.trackSelectorSupplier, builder.mediaSourceFactorySupplier != null ? builder.mediaSourceFactorySupplier : builder.defaultProvider));
    }
}

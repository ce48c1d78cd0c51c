package source;

/** Stand-in for ExoPlayer.Builder's supplier lambdas (local player's name). */
public class ProviderWrapper extends Provider {
    public ProviderWrapper(int kind, Object value) {
        super(kind, value);
    }
}

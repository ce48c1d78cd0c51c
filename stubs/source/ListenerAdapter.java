package source;

/** Stand-in for ExoPlayer.Builder's supplier lambdas (live player's name). */
public class ListenerAdapter extends Provider {
    public ListenerAdapter(int kind, Object value) {
        super(kind, value);
    }
}

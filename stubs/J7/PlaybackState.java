package J7;

/** Stand-in for the YouTube player library's PlaybackResumer: the last requested video and its state. */
public class PlaybackState {
    public String videoId;
    public boolean loadVideo;
    public int state;
    public boolean autoPlay;
    public float startSeconds;
}

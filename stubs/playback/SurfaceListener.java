package playback;

/** Stand-in for media3's internal video-surface listener: the player it feeds. */
public class SurfaceListener {
    public Output player;

    /** The player side that takes a video output. */
    public interface Output {
        void setVideoOutput(Object output);
    }
}

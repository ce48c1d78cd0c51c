package mediaitem;

/** Stand-in for media3's AudioAttributes (single-URL player's name). */
public class PlaybackParameters extends media.AudioConfig {
    public PlaybackParameters(int contentType, int flags, int usage, int allowedCapturePolicy, int spatializationBehavior) {
        super(contentType, flags, usage, allowedCapturePolicy, spatializationBehavior);
    }
}

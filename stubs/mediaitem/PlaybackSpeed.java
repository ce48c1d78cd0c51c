package mediaitem;

/** Stand-in for media3's AudioAttributes (local player's name). */
public class PlaybackSpeed extends media.AudioConfig {
    public PlaybackSpeed(int contentType, int flags, int usage, int allowedCapturePolicy, int spatializationBehavior) {
        super(contentType, flags, usage, allowedCapturePolicy, spatializationBehavior);
    }
}

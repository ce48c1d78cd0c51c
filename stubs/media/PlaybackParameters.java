package media;

/** Stand-in for media3's PlaybackParameters (type only). */
public class PlaybackParameters {
}

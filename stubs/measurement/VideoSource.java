package measurement;

/** Stand-in for an analytics SDK component (type only). */
public class VideoSource {
}

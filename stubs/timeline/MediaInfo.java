package timeline;

/** Stand-in for Guava's ImmutableList.of() (single-URL player's name). */
public class MediaInfo extends collect.TrackDefaults {
    public static final MediaInfo EMPTY = new MediaInfo();
}

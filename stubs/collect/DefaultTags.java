package collect;

/** Stand-in for Guava's ImmutableList.of() (local player's name). */
public class DefaultTags extends TrackDefaults {
    public static final DefaultTags DEFAULT = new DefaultTags();
}

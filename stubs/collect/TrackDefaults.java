package collect;

import androidx.media3.common.MediaItem;

import com.google.common.collect.ImmutableList;

/** Stand-in for Guava's ImmutableList.of() as the players pass it (an empty subtitle list). */
public class TrackDefaults {
    public static final TrackDefaults EMPTY = new TrackDefaults();

    public final ImmutableList<MediaItem.SubtitleConfiguration> list = ImmutableList.of();
}

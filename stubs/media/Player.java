package media;

import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/** Stand-in for media3's Player interface (renamed members): an idle player with no items. */
public interface Player {
    default Timeline getTimeline() { return new Timeline(); }
    default int getCurrentItemIndex() { return 0; }
    default int getRepeatMode() { return 0; }
    default boolean getShuffleModeEnabled() { return false; }
    default int getPlaybackState() { return 1; }
    default boolean getPlayWhenReady() { return false; }
    default int getPlaybackSuppressionReason() { return 0; }
    /**
     * Ignored, as are setItems, setItemsFrom and removeItems below, so the getters here keep their
     * fixed values, unlike media3, where these calls change the player.
     */
    default void setPlayWhenReady(boolean playWhenReady) { }
    default Set<Integer> getAvailableCommands() { return Collections.emptySet(); }
    default boolean isPlayingAd() { return false; }
    default long getCurrentPosition() { return 0L; }
    default long getDuration() { return -9223372036854775807L; }
    default long getSeekForwardIncrement() { return 15000L; }
    default long getSeekBackIncrement() { return 5000L; }
    default long getMaxSeekToPreviousPosition() { return 3000L; }
    default void setItems(List items) { }
    default void setItemsFrom(List items, int index, long positionMs) { }
    default void removeItems(int from, int to) { }

    boolean hasNextItem();
    boolean hasPreviousItem();
    boolean isPlaying();
    long getContentDuration();
    void pause();
    void play();
    void seekToDefaultPosition();
    boolean isCommandAvailable(int command);
    boolean isCurrentItemDynamic();
    boolean isCurrentItemLive();
    boolean isCurrentItemSeekable();
    Looper getApplicationLooper();
    void setItem(MediaItem item);
    void setItemFrom(MediaItem item, long positionMs);
    void seekToNext();
    void seekToPrevious();
    void seekForward();
    void seekBack();
    void seekToTime(long positionMs);
    void seekTo(int index, long positionMs);
}

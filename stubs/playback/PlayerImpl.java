package playback;

import android.os.Looper;

import java.util.List;

/** Stand-in for media3's ExoPlayerImpl as the forwarding target of a wrapped player: holds no media. */
public class PlayerImpl {
    public final Session session = new Session();

    public void removeItems(int from, int to) { }
    public void replaceItems(int from, int to, List items) { }
    public void performSeek(int index, int command, long positionMs, boolean repeat) { }
    public void setPlaybackParameters(media.PlaybackParameters parameters, boolean b) { }
    public Looper getApplicationLooper() { return Looper.getMainLooper(); }
    public void setItem(media.MediaItem item) { }
    public void seekTo(int index, long positionMs) { }
    public void addItems(int index, List items) { }
    public float getVolume() { return 1f; }
    public void setItemFrom(media.MediaItem item, long positionMs) { }
    public void verifyThread() { }

    /** The player's media session. */
    public static class Session {
        public void release() { }
    }
}

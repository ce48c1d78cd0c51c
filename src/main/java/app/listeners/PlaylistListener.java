package app.listeners;

import java.util.ArrayList;

/** Result of loading a playlist: status "1" on success, a message, and the channels read. */
public interface PlaylistListener {
    void onPlaylistLoaded(String status, String message, ArrayList channels);
}

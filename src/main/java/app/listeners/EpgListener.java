package app.listeners;

import java.util.ArrayList;

/** Listener of an EPG load: onLoading before, onEpgLoaded with the programmes after. */
public interface EpgListener {
    void onLoading();

    void onEpgLoaded(ArrayList programmes);
}

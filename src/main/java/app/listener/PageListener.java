package app.listener;

import java.util.ArrayList;

/** Listener of a search: onStart before, onResult with status "1" and the results after. */
public interface PageListener {
    void onStart();

    void onResult(String status, ArrayList items);
}

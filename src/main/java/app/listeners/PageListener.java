package app.listeners;

import java.util.ArrayList;

/** Listener of a paged list load: onLoading before, onPageLoaded with status "1" and the rows after. */
public interface PageListener {
    void onLoading();

    void onPageLoaded(String status, ArrayList items);
}

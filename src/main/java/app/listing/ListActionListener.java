package app.listing;

/** Reloads a list screen's current category. */
public interface ListActionListener {
    void onReload();
}

package app.listing;

/** Loads the next part of a list screen's content. */
public interface ContentListener {
    void onLoadMore();
}

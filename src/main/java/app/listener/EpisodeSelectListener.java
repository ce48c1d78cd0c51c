package app.listener;

/** Opens the item at a position once the request gate lets it through. */
public interface EpisodeSelectListener {
    void onOpen(int position);
}

package listeners;

/** Opens the EPG of the category at a position once the request gate lets it through. */
public interface EpisodeSelectListener extends app.listener.EpisodeSelectListener {
    void openCategoryEpg(int position);

    @Override
    default void onOpen(int position) {
        openCategoryEpg(position);
    }
}

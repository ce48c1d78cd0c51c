package app.interfaces;

/** Receives the index of the episode the user picked. */
public interface EpisodeSelectListener {
    void onEpisodeSelected(int position);
}

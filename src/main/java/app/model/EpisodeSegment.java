package app.model;

/** One episode (or playlist entry): title, stream url and image. */
public class EpisodeSegment {
    public String title = "";
    public String url = "";
    public String imageUrl = "";
}

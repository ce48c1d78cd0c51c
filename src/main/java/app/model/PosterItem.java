package app.model;

/** A cast/profile entry shown by MultiTypeAdapter type 0: name and TMDB poster path. */
public class PosterItem {
    public String title;
    public String posterPath;
}

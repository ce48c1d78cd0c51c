package app.model;

/** Details of one series (get_series_info "info"): title, cover, plot, genre, cast, rating, trailer. */
public class SeriesInfo {
    public String title = "";
    public String cover = "";
    public String plot = "";
    public String genre = "";
    public String cast = "";
    public String releaseDate = "";
    public String rating = "";
    public String trailer = "";
}

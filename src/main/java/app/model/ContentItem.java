package app.model;

/** One series row (search results, series lists, favourite fav_series): name, series id, cover, rating. */
public class ContentItem {
    public String name;
    public String seriesId;
    public String cover;
    public String rating;

    public ContentItem(String name, String seriesId, String cover, String rating) {
        this.name = name;
        this.seriesId = seriesId;
        this.cover = cover;
        this.rating = rating;
    }
}

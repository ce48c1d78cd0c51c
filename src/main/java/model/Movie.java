package model;

/** One stream row (live channel, movie or series) from the server lists, favourites or recents. */
public class Movie {
    public String name = "";
    public String title = "";
    public String streamId = "";
    public String movieUrl = "";
    public String posterUrl = "";
    public String icon = "";
    public String rating = "";
    public String categoryId = "";
    public String added = "";

    public Movie() {
    }
}

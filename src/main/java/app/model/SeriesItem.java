package app.model;

/** A programme row of MultiTypeAdapter type 1: title, time text and description. */
public class SeriesItem {
    public String title;
    public String subtitle;
    public String description;
}

package model;

/** One catch-up day or series season row: shown title and its key (a "yyyy-MM-dd" day or a season id; "0" is not selectable). */
public class DayItem {
    public String title;
    public String id;

    public DayItem() {
    }

    public DayItem(String title, String id) {
        this.title = title;
        this.id = id;
    }
}

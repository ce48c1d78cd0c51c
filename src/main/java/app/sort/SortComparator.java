package app.sort;

import app.model.ContentItem;

import java.util.Comparator;

import model.Movie;

/** Orders lists oldest first: kind 5 movies by their "added" time, kind 6 series by id (ids grow as series are added). */
public final class SortComparator implements Comparator<Object> {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind == 5) {
            return Long.compare(number(((Movie) a).added), number(((Movie) b).added));
        }
        return Long.compare(number(((ContentItem) a).seriesId), number(((ContentItem) b).seriesId));
    }

    private static long number(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (Exception e) {
            return 0L;
        }
    }
}

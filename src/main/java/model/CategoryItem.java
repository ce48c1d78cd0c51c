package model;

import tv.player.util.AppUtils;

/** One category (live, movie, series or playlist group); adult categories are locked behind the PIN. */
public class CategoryItem {
    public final String id;
    public final String name;
    public final boolean lock;

    public CategoryItem(String id, String name) {
        this.id = id;
        this.name = name;
        this.lock = AppUtils.isLocked(name);
    }
}

package app.action;

import android.app.Activity;

import java.util.List;

/** Row action of a MultiTypeAdapter: the screen it acts on and the rows it reads. */
public final class ItemClickAction {
    public final Activity target;
    public final int kind;
    public final List items;

    public ItemClickAction(Activity target, int kind, List items) {
        this.target = target;
        this.kind = kind;
        this.items = items;
    }
}

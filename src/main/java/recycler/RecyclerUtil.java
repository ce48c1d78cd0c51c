package recycler;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

/** Common set-up of the app's lists: rows change in place without a cross-fade, and keys move focus between rows. */
public final class RecyclerUtil {

    public static void setupRecyclerView(RecyclerView recyclerView) {
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        recyclerView.setFocusable(true);
        recyclerView.setDescendantFocusability(RecyclerView.FOCUS_AFTER_DESCENDANTS);
    }

    public static void prepare(RecyclerView recyclerView) {
        setupRecyclerView(recyclerView);
    }

    public static void configure(RecyclerView recyclerView) {
        setupRecyclerView(recyclerView);
    }
}

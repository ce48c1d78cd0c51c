package recycler;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/** Smooth scroller that brings the target item to the middle of the list. */
public class CenterSmoothScroller extends LinearSmoothScroller {
    public final int kind;

    public CenterSmoothScroller(int kind, Context context, RecyclerView.LayoutManager layoutManager) {
        super(context);
        this.kind = kind;
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
    }
}

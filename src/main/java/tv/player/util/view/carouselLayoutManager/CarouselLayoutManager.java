/*
 * Lays out RecyclerView children as a horizontally scrolled carousel. onMeasure raises
 * pendingRelayout, and the next onLayoutChildren measures one sample child, records its decorated
 * size in lastViewX and lastViewY, then clamps pendingPosition to the item count. scrollToPosition
 * stores a pending position and requests layout. Smooth scrolls start a CenterSmoothScroller,
 * which can ask computeScrollVectorForPosition for a direction. In pendingPosition, -1 means no
 * pending jump; restored state is kept in savedState and handed back on save.
 */
package tv.player.util.view.carouselLayoutManager;

import recycler.CenterSmoothScroller;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView.LayoutParams;
import androidx.recyclerview.widget.RecyclerView.Recycler;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;
import androidx.recyclerview.widget.RecyclerView.SmoothScroller.ScrollVectorProvider;
import androidx.recyclerview.widget.RecyclerView.SmoothScroller;
import androidx.recyclerview.widget.RecyclerView.State;

import carousel.SavedState;

import android.graphics.PointF;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import java.util.List;

public class CarouselLayoutManager extends LayoutManager implements ScrollVectorProvider {
    /**
     * State received by onRestoreInstanceState; while non-null it is copied out on save and stops
     * the reset to position 0 after a size change.
     */
    public SavedState savedState;
    /**
     * Adapter position to jump to at the next layout, or -1 for none; onLayoutChildren clamps it
     * into 0..itemCount-1.
     */
    public int pendingPosition;
    /**
     * Set by onMeasure and cleared once onLayoutChildren has re-measured a sample child.
     */
    public boolean pendingRelayout;
    /**
     * Decorated width of the last measured sample child; together with itemSpan it decides which
     * branch layout and the scroll vector take.
     */
    public Integer lastViewX = 0;
    public Integer lastViewY = 0;
    /**
     * Item count stored during onLayoutChildren.
     */
    public int itemSpan;

    // Steps down from zero by count while the rounded value is still at least count.
    public static float wrapOffset(final int count) {
        // For any positive count, Math.round(0) is below count, so the loop is skipped and 0 is
        // returned; count 5 gives 0.
        float offset = 0;
        while (Math.round(offset) >= count) {
            offset -= count;
        }
        return offset;
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, final State state, final int position) {
        // The manager passes itself so the scroller can ask computeScrollVectorForPosition which
        // way to move.
        final CenterSmoothScroller centerSmoothScroller = new CenterSmoothScroller(1, recyclerView.getContext(), this);
        ((SmoothScroller) centerSmoothScroller).setTargetPosition(position);
        startSmoothScroll(centerSmoothScroller);
    }

    @Override
    public final boolean canScrollHorizontally() {
        return this.getChildCount() != 0;
    }

    public final void applyPendingScroll(final int position, final State state) {
        // -1 is the no-pending marker, so nothing is read for it.
        if (position == -1) {
            return;
        }
        state.getItemCount();
    }

    @Override
    public final int scrollVerticallyBy(final int dy, final Recycler recycler, final State state) {
        return 0;
    }

    @Override
    public final int scrollHorizontallyBy(final int dx, final Recycler recycler, final State state) {
        if (this.getChildCount() == 0 || dx == 0) {
            return 0;
        }
        throw null;
    }

    @Override
    public final boolean canScrollVertically() {
        this.getChildCount();
        return false;
    }

    @Override
    public final LayoutParams generateDefaultLayoutParams() {
        // -2 is WRAP_CONTENT, so children size to their content in both directions.
        return new LayoutParams(-2, -2);
    }

    @Override
    public final void onLayoutChildren(final Recycler recycler, final State state) {
        if (state.getItemCount() == 0) {
            this.removeAndRecycleAllViews(recycler);
            throw null;
        }
        // Existing children go to scrap first, so a sample view for measuring can be taken from
        // the scrap list.
        this.detachAndScrapAttachedViews(recycler);
        if (this.pendingRelayout) {
            final List scrapList = recycler.getScrapList();
            final View view;
            boolean addedNew;
            // With no scrap, a view for the clamped pending position, or 0, is fetched and
            // attached just long enough to measure it.
            if (scrapList.isEmpty()) {
                final int itemCount = state.getItemCount();
                int min;
                if (this.pendingPosition == -1) {
                    min = 0;
                }
                else {
                    // Clamps into range: with 10 items, a pending 15 becomes 9.
                    min = Math.max(0, Math.min(itemCount - 1, this.pendingPosition));
                }
                view = recycler.getViewForPosition(min);
                this.addView(view, -1);
                addedNew = true;
            }
            else {
                view = ((ViewHolder) scrapList.get(0)).itemView;
                addedNew = false;
            }
            this.measureChild(view, 0, 0);
            final int width = this.getDecoratedMeasuredWidth(view);
            final int height = this.getDecoratedMeasuredHeight(view);
            if (true == addedNew) {
                // The temporary view is scrapped again so it is not left attached after measuring.
                this.detachAndScrapView(view, recycler);
            }
            // A changed child size with no pending jump and no restored state restarts the layout
            // at position 0.
            if ((this.lastViewX != width || this.lastViewY != height) && -1 == this.pendingPosition && this.savedState == null) {
                this.pendingPosition = 0;
            }
            this.lastViewX = width;
            this.lastViewY = height;
            this.pendingRelayout = false;
        }
        if (-1 != this.pendingPosition) {
            final int itemCount = state.getItemCount();
            int pendingPosition;
            if (itemCount == 0) {
                pendingPosition = -1;
            }
            else {
                pendingPosition = Math.max(0, Math.min(itemCount - 1, this.pendingPosition));
            }
            this.pendingPosition = pendingPosition;
        }
        final int currentPendingPosition = this.pendingPosition;
        if (-1 != currentPendingPosition) {
            this.applyPendingScroll(currentPendingPosition, state);
            throw null;
        }
        final SavedState savedState = this.savedState;
        if (savedState != null) {
            this.applyPendingScroll(savedState.position, state);
            throw null;
        }
        if (state.isPreLayout()) {
            throw null;
        }
        final int lastX = this.lastViewX;
        if ((this.itemSpan - 1) * lastX == 0) {
            // Caches the current item count in itemSpan.
            Math.round(wrapOffset(this.itemSpan = state.getItemCount()));
            throw null;
        }
        throw null;
    }

    @Override
    public final void onMeasure(final Recycler recycler, final State state, final int widthSpec, final int heightSpec) {
        // Each measure pass makes the next onLayoutChildren re-measure a sample child and refresh
        // lastViewX and lastViewY.
        this.pendingRelayout = true;
        super.onMeasure(recycler, state, widthSpec, heightSpec);
    }

    @Override
    public final void onRestoreInstanceState(final Parcelable parcelable) {
        if (parcelable instanceof SavedState) {
            this.savedState = (SavedState)parcelable;
            Parcelable superState = this.savedState.superState;
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // A restored state still held is copied out; otherwise a new state at position 0 is saved.
        if (this.savedState != null) {
            return new SavedState(this.savedState);
        }
        final SavedState savedState = new SavedState();
        savedState.position = 0;
        return savedState;
    }

    @Override
    public final void scrollToPosition(final int pendingPosition) {
        // Negative positions are rejected; a position past the item count is accepted here and
        // clamped at the next layout.
        if (pendingPosition >= 0) {
            this.pendingPosition = pendingPosition;
            this.requestLayout();
            return;
        }
        throw new IllegalArgumentException("position can't be less then 0. position is : " + pendingPosition);
    }

    @Override
    public final PointF computeScrollVectorForPosition(final int targetPosition) {
        if (this.getChildCount() == 0) {
            return null;
        }
        final int lastX = this.lastViewX;
        if ((this.itemSpan - 1) * lastX != 0) {
            throw null;
        }
        // For a positive itemSpan, wrapOffset gives 0, so x is the sign of the target: target 4
        // gives (1, 0) and target 0 gives (0, 0).
        return new PointF((int)(-Math.signum(wrapOffset(this.itemSpan) - targetPosition)), 0.0f);
    }

    @Override
    public final void removeAllViews() {
        // Removing from the last index down keeps the remaining indices valid as the child count
        // shrinks.
        for (int i = this.getChildCount() - 1; i >= 0; --i) {
            this.removeViewAt(i);
        }
    }
}

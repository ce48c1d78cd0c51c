package L1;

import android.view.View;

import recycler.ItemHolder;

/** Row holder of the adapters built on L1.Cancellable; the same row holder as recycler.ItemHolder. */
public class RecyclerHolder extends ItemHolder {
    public RecyclerHolder(View itemView) {
        super(itemView);
    }
}

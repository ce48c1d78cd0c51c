package sheet;

import android.view.View;

/** Stand-in for material's side-sheet settle tracker: re-posts itself while the sheet settles. */
public class SideSheetSettleRunner {
    public boolean pending;
    public Object sheet;
    public View view;

    public void settle(View view) {
        if (view != null && !pending) {
            pending = true;
            view.post(new tv.player.compat.DispatchRunnable(2, this));
        }
    }
}

/*
 * Horizontal list layout that holds D-pad focus on the first item when going left and on the last
 * item when going right. Returning null lets normal focus search proceed.
 */
package tv.player.util;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

public class TvLinearLayoutManager extends LinearLayoutManager {
    @Override
    public View onInterceptFocusSearch(View w, int direction) {
        if (getPosition(w) == getItemCount() - 1 && direction == View.FOCUS_RIGHT || getPosition(w) == 0 && direction == View.FOCUS_LEFT)
            return w;
        return null;
    }

    protected TvLinearLayoutManager(Context context) {
        // horizontal orientation
        super(context, 0, false);
    }
}

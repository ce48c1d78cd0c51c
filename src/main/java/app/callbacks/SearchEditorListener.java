/*
 * On the keyboard's search or done action, hides the soft keyboard from the field's window and
 * consumes the event. Every other action returns false, so the system's default handling goes
 * ahead.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/** Search box action of a list screen: the search/done key closes the keyboard (the text watcher filters). */
public final class SearchEditorListener implements TextView.OnEditorActionListener {
    public final Activity activity;
    public final int kind;

    public SearchEditorListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
            // getSystemService may return null, so the hide call is guarded.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            // Returning true marks the action as handled, so the default behaviour for it is
            // skipped.
            return true;
        }
        return false;
    }
}

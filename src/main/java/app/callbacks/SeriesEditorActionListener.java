package app.callbacks;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TextView;

/** Search box action of the series screen: handled as SearchEditorListener of the same kind. */
public final class SeriesEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchEditorListener listener;

    public SeriesEditorActionListener(Activity activity, int kind) {
        this.listener = new SearchEditorListener(activity, kind);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return listener.onEditorAction(view, actionId, event);
    }
}

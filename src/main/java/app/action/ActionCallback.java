package app.action;

import android.app.Activity;
import android.content.Intent;

import app.listing.ContentListener;

/** Answer of the lock dialog: once unlocked, starts the intent it holds. */
public final class ActionCallback implements ContentListener {
    public final Activity activity;
    public final int kind;
    public final Intent intent;

    public ActionCallback(Activity activity, int kind, Intent intent) {
        this.activity = activity;
        this.kind = kind;
        this.intent = intent;
    }

    @Override
    public void onLoadMore() {
        activity.startActivity(intent);
    }
}

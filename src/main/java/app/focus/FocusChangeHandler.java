package app.focus;

import android.app.Activity;
import android.view.View;

/** Focus effect of the home tiles: a focused tile grows a little and lifts; it settles back when focus leaves. */
public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final int kind;
    public final Activity activity;

    public FocusChangeHandler(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        float scale = hasFocus ? 1.05f : 1.0f;
        view.animate().scaleX(scale).scaleY(scale).translationZ(hasFocus ? 10.0f : 0.0f).setDuration(200L).start();
    }
}

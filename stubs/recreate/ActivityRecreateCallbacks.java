package recreate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Stand-in for androidx.core ActivityRecreator's lifecycle callbacks: remembers the activity, observes nothing. */
public final class ActivityRecreateCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object currentlyRecreatingToken;
    public final Activity activity;

    public ActivityRecreateCallbacks(Activity activity) {
        this.activity = activity;
    }

    /**
     * Every callback is empty, whereas androidx's callbacks track this activity's lifecycle to
     * queue its stop.
     */
    @Override public void onActivityCreated(Activity a, Bundle b) { }
    @Override public void onActivityStarted(Activity a) { }
    @Override public void onActivityResumed(Activity a) { }
    @Override public void onActivityPaused(Activity a) { }
    @Override public void onActivityStopped(Activity a) { }
    @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
    @Override public void onActivityDestroyed(Activity a) { }
}

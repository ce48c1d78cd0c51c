package handler;

import android.app.Application;

import recreate.ActivityRecreateCallbacks;

/** Stand-in for androidx.core ActivityRecreator's posted steps: 2 stores the record token, 3 unregisters the callbacks. */
public final class CompatPostRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object value;

    public CompatPostRunnable(Object target, int kind, Object value) {
        this.target = target;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((ActivityRecreateCallbacks) target).currentlyRecreatingToken = value;
        } else if (kind == 3) {
            ((Application) target).unregisterActivityLifecycleCallbacks((ActivityRecreateCallbacks) value);
        }
    }
}

package j3;

import android.content.Context;

/** Stand-in for the mobile-ads SDK's background initialisation runnable: runs the stand-in init. */
public final class C0_2 implements Runnable {
    private final D0_2 manager;
    private final Context context;

    public C0_2(D0_2 manager, Context context, int mode) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.b(context);
    }
}

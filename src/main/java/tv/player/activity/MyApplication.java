/*
 * Application subclass that sets up process-wide services before any activity starts.
 * attachBaseContext runs first: unless the static flag a_2.b is set, it passes the APK path and
 * data directory to a_2.b, and any failure there becomes a RuntimeException that stops startup.
 * onCreate then starts Firebase Analytics, installs an empty StrictMode VM policy, opens the local
 * database, and starts OneSignal with the app_id string. On non-TV devices whose AppConfig.adsType
 * is "admob", it also registers an AdsInitListener and starts the ads SDK.
 */
package tv.player.activity;

import B1.a_2;

import V5.c_2;

import config.AppConfig;

import database.AppDatabase;

import startup.AdsInitListener;

import tv.player.R;
import tv.player.util.AppUtils;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.RemoteException;
import android.os.StrictMode;
import android.util.Log;

import com.google.android.gms.internal.ads.Fl;
import com.google.android.gms.internal.ads.N7;
import com.google.android.gms.internal.ads.p7_2;
import com.google.android.gms.internal.ads.va;
import com.google.firebase.analytics.FirebaseAnalytics;

import j3.C0_2;
import j3.D0_2;
import j3.r_2;

import java.io.File;

import n3.b_2;

public class MyApplication extends Application {

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Log.i("MultiDex", "Installing application");
        // When the flag is true, only a log line is written and no patching is tried; otherwise
        // the source and data directories from ApplicationInfo are handed to a_2.b below.
        if (a_2.b) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
        } else {
            try {
                ApplicationInfo applicationInfo;
                // getApplicationInfo can throw on a bare test Context; that case is logged and
                // turned into null, so the check below skips patching instead of failing.
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    // Returning here skips the "install done" log, so that line appears only after
                    // a_2.b has run without throwing.
                    return;
                }
                a_2.b(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
            Log.i("MultiDex", "install done");
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // getInstance is called so the analytics instance exists from process start; the returned
        // object is not kept.
        FirebaseAnalytics.getInstance(getApplicationContext());

        // A builder with no detect calls builds a policy that checks nothing, so this replaces any
        // earlier VM policy with one that reports no violations.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Database errors are only printed, so startup goes on even when the database could not be
        // opened or created.
        try {
            AppDatabase db = new AppDatabase(getApplicationContext());
            SQLiteDatabase sb = db.getWritableDatabase();
            db.onCreate(sb);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String pid = getString(R.string.app_id);

        // The object from c_2.a.a() is cast to the OneSignal internal type; a different type would
        // throw ClassCastException during startup.
        Object oneSignal = c_2.a.a();
        ((com.onesignal.internal.c_2) oneSignal).initWithContext(this, pid);

        Context context = MyApplication.this.getApplicationContext();

        // Ads start only when the device is not a TV and the configured type is exactly "admob";
        // in every other case onCreate ends after the OneSignal setup.
        if (!AppUtils.isTvDevice(context)) {
            if (AppConfig.adsType.equals("admob")) {
                // Mobile Ads SDK initialization
                AdsInitListener initListener = new AdsInitListener();
                D0_2 mobileAds = D0_2.e();
                // Under the first lock, a set flag c means the listener is only queued and
                // onCreate returns, and a set flag d means d() is called instead; otherwise c is
                // set and the listener is queued, so repeat calls do not reach the second block.
                synchronized (mobileAds.a) {
                    if (mobileAds.c) {
                        mobileAds.b.add(initListener);
                        return;
                    }
                    if (mobileAds.d) {
                        mobileAds.d();
                        return;
                    }
                    mobileAds.c = true;
                    mobileAds.b.add(initListener);
                }
                // A RemoteException from the two setup calls is only logged, so the thread choice
                // below still runs after such a failure.
                synchronized (mobileAds.e) {
                    try {
                        mobileAds.c(context);
                        mobileAds.f.D4(new Fl(1, mobileAds));
                        mobileAds.f.R3(new va());
                    } catch (RemoteException e) {
                        n3.g_2.j("MobileAdsSettingManager initialization failed", e);
                    }
                    p7_2.a(context);
                    // Both flag pairs must be true to move the work off this thread: the first
                    // pair posts C0_2 mode 0 to b_2.a, the second posts mode 1 to b_2.b, and
                    // otherwise mobileAds.b runs on the main thread that calls onCreate.
                    if ((Boolean) N7.a.s() && (Boolean) r_2.d.c.a(p7_2.ya)) {
                        n3.g_2.d("Initializing on bg thread");
                        b_2.a.execute(new C0_2(mobileAds, context, 0));
                    } else if ((Boolean) N7.b.s() && (Boolean) r_2.d.c.a(p7_2.ya)) {
                        b_2.b.execute(new C0_2(mobileAds, context, 1));
                    } else {
                        n3.g_2.d("Initializing on calling thread");
                        mobileAds.b(context);
                    }
                }
            }

        }

    }

}

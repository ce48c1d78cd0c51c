package j3;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;

import com.google.android.gms.internal.ads.Fl;
import com.google.android.gms.internal.ads.va;

import startup.AdsInitListener;

/** Stand-in for the mobile-ads SDK's initialisation manager: marks itself initialised and tells the queued listeners, loads no ads. */
public final class D0_2 {
    private static D0_2 instance;

    public final Object a = new Object();
    public final ArrayList<AdsInitListener> b = new ArrayList<>();
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public final Settings f = new Settings();

    public static synchronized D0_2 e() {
        if (instance == null) {
            instance = new D0_2();
        }
        return instance;
    }

    /** Tells every queued listener that initialisation is complete. */
    public void d() {
        synchronized (a) {
            for (AdsInitListener listener : b) {
                listener.onInitializationComplete();
            }
            b.clear();
        }
    }

    public void c(Context context) {
    }

    public void b(Context context) {
        synchronized (a) {
            c = false;
            d = true;
        }
        d();
    }

    /** Stand-in for the SDK's settings manager binder. */
    public static final class Settings {
        public void D4(Fl callback) throws RemoteException {
        }

        public void R3(va adapter) throws RemoteException {
        }
    }
}

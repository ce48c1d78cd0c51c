package recreate;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Stand-in for androidx.core ActivityRecreator's reflective hooks: none are found, so callers fall back to recreate(). */
public final class ActivityRecreateCompat {
    public static Class<?> lifecycleClass;
    public static Method invokeMethod;
    public static Method primaryStopHook;
    public static Method secondaryStopHook;
    public static Field activityRecords;
    public static Field activityTokens;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}

package startup;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/** The app's preference file (streambox_sph) opened for the source chooser. */
public final class StartupHelper {
    public final SharedPreferences prefs;

    public StartupHelper(Activity activity) {
        prefs = activity.getSharedPreferences("streambox_sph", Context.MODE_PRIVATE);
    }
}

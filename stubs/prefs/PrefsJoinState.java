package prefs;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

/** Stand-in for Firebase Messaging's SharedPreferences-backed queue. */
public class PrefsJoinState {
    /**
     * Nothing here saves this queue back to the preferences.
     */
    public final ArrayDeque<String> queue = new ArrayDeque<>();
    public SharedPreferences preferences;
    public String key;
    public String separator;
}

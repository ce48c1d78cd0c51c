package tv.player.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The chosen look: the dashboard (pref is_theme), its background page (0-3) and whether the user picked one. */
public class ThemeEngine {
    private final SharedPreferences prefs;

    public ThemeEngine(Context context) {
        prefs = context.getSharedPreferences("streambox_sph", Context.MODE_PRIVATE);
    }

    /** Which dashboard opens: 0 modern, 1 OneUI, 2 Black Panther, 3 VUI, 4 movie UI, 5 glossy, 6 Christmas, 7 Halloween. */
    public int getDashboard() {
        return prefs.getInt("is_theme", 0);
    }

    public int getThemePage() {
        return prefs.getInt("theme_page", 0);
    }

    public void setThemePage(int page) {
        prefs.edit().putInt("theme_page", page).apply();
    }

    public void setThemeMode(Boolean custom) {
        prefs.edit().putBoolean("theme_mode", Boolean.TRUE.equals(custom)).apply();
    }
}

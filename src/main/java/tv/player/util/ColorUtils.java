package tv.player.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import tv.player.R;

/** Text colours of the theme tabs: white for the selected tab, a muted title colour for the others. */
public class ColorUtils {

    public static int colorWhite(Context context) {
        return ContextCompat.getColor(context, R.color.theme_text_selected);
    }

    public static int colorTitle(Context context) {
        return ContextCompat.getColor(context, R.color.theme_text_title);
    }
}

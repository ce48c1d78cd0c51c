package typeface;

import android.content.Context;
import android.graphics.Typeface;

import fonts.FontInfo;

/** Stand-in for androidx.core's TypefaceCompat implementation: no downloadable fonts, so no typeface. */
public class TypefaceHelper {
    public static final TypefaceHelper impl = new TypefaceHelper();

    public Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style) {
        return null;
    }
}

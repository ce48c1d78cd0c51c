package fonts;

import android.net.Uri;

/** Stand-in for androidx.core FontsContractCompat.FontInfo as the emoji loader reads it. */
public class FontInfo {
    public int resultCode = 1;
    public Uri uri;
}

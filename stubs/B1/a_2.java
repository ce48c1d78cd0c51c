package B1;

import android.content.Context;

import java.io.File;

/** Stand-in for the multidex installer: the VM loads all dex files itself, so nothing is patched. */
public final class a_2 {
    public static boolean b = true;

    public static void b(Context context, File sourceDir, File dataDir) {
    }
}

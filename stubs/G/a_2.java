package G;

import android.content.Context;

import java.io.File;

/** Stand-in for the androidx ContextCompat no-backup helper: c gives the no-backup files folder. */
public final class a_2 {
    public static File c(Context context) {
        return androidx.core.content.ContextCompat.getNoBackupFilesDir(context);
    }
}

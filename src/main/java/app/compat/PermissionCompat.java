/*
 * Thin wrapper over ContextCompat.checkSelfPermission.
 */
package app.compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Runtime permission check (PackageManager.PERMISSION_GRANTED or DENIED). */
public final class PermissionCompat {
    /**
     * Returns PERMISSION_GRANTED or PERMISSION_DENIED for the given permission name.
     */
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}

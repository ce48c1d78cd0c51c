package Y1;

import android.content.Context;

/** Short message helper under the name the catch-up click uses; shows it through ToastUtils. */
public final class a_2 {
    public static void u(Context context, String message, int duration) {
        toast.ToastUtils.show(context, message, duration);
    }
}

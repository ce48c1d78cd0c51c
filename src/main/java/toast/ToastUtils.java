package toast;

import android.content.Context;
import android.widget.Toast;

/** Shows a short or long toast message. */
public class ToastUtils {

    public static void show(Context context, CharSequence message, int duration) {
        if (context == null || message == null) {
            return;
        }
        Toast.makeText(context, message, duration).show();
    }
}

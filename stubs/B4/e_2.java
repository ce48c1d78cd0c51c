package B4;

import android.os.Handler;
import android.os.Message;

/** Stand-in for an SDK main-looper Handler.Callback: handles no message. */
public final class e_2 implements Handler.Callback {
    public e_2(int kind, Object owner) {
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }
}

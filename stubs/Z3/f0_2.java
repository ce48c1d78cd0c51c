package Z3;

import java.util.concurrent.Callable;

/** Stand-in for the androidx.webkit peer factory: creates the reply-proxy peer. */
public final class f0_2 implements Callable<Object> {
    public f0_2(int kind, Object proxy) {
    }

    @Override
    public Object call() {
        return new app.common.h_2();
    }
}

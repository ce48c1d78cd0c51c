package F3;

import java.util.concurrent.locks.ReentrantLock;

/** Stand-in for the Play services compound client state: lock K, last result I, suspend flag J. */
public final class k_2 {
    public interface Callbacks {
        void onConnectionSuspended(int cause);
    }

    public final ReentrantLock K = new ReentrantLock();
    public D3.b_2 I;
    public boolean J;
    public Callbacks D;

    public static void h(k_2 client) {
    }

    public static void g(k_2 client, int cause) {
    }
}

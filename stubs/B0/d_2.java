package B0;

import android.os.Bundle;

import com.google.android.gms.internal.ads.PC;

/** Stand-in for the media codec buffer enqueuer interface: queues input buffers to a codec. */
public interface d_2 {
    void c(int index, PC cryptoInfo, long timeUs, int flags);

    void d(Bundle parameters);

    void e(int index, int size, long timeUs, int flags);

    void flush();

    void g();

    void shutdown();

    void start();
}

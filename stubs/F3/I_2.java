package F3;

import android.os.Bundle;

/** Stand-in for the Play services connection callbacks: a on connect, w on suspend. */
public interface I_2 {
    void a(Bundle bundle);

    void w(int cause);
}

package I5;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

/** Stand-in for the androidx.webkit WebMessagePort implementation: holds the wrapped port. */
public final class e_2 {
    public WebMessagePortBoundaryInterface D;

    public e_2(int kind, boolean unused) {
    }
}

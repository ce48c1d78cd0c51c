package O2;

import java.math.BigDecimal;

/** Stand-in for the speed-test report: d and e are the two measured rates (bit/s). */
public final class d_2 {
    public final BigDecimal d;
    public final BigDecimal e;

    public d_2(BigDecimal d, BigDecimal e) {
        this.d = d;
        this.e = e;
    }
}

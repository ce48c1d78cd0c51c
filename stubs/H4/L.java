package H4;

/** Stand-in for a Guava helper: u gives the map builder for a source. */
public final class L {
    public static r_2 u(h0_2 source) {
        return new r_2();
    }
}

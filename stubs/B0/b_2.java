package B0;

/** Stand-in for an unidentified SDK state holder built with a kind. */
public final class b_2 {
    public b_2(int kind) {
    }
}

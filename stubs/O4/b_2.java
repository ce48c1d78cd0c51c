package O4;

/** Stand-in for an unidentified SDK hook run after an option dialog answer: does nothing. */
public final class b_2 {
    public static void w() {
    }
}

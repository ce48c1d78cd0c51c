package j3;

/** Stand-in for the mobile-ads SDK's flag registry: every flag reads false. */
public final class r_2 {
    public static final r_2 d = new r_2();
    public final Flags c = new Flags();

    /** Stand-in flag reader. */
    public static final class Flags {
        public Object a(Object flag) {
            return Boolean.FALSE;
        }
    }
}

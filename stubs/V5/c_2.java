package V5;

/** Stand-in for the push SDK's lazy singleton holder: hands out the push client stand-in. */
public final class c_2 {
    public static final c_2 a = new c_2();

    private final com.onesignal.internal.c_2 client = new com.onesignal.internal.c_2();

    public Object a() {
        return client;
    }
}

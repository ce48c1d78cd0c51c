package androidx.activity;

/** Stand-in for an androidx.activity internal: its posted step does nothing. */
public class p_2 {
    public static void a(p_2 target) {
    }
}

package E5;

/** Stand-in for the RTSP header builder state: D maps header names to their values. */
public final class c_2 {
    public final Object D = new H4.w_2();

    public c_2(int capacity) {
    }
}

package F0;

/** Stand-in for the RTSP headers: built from a header builder; b normalises a header name. */
public final class p_2 {
    public final Object builder;

    public p_2(Object builder) {
        this.builder = builder;
    }

    public static String b(String name) {
        return name;
    }
}

package F0;

/** Stand-in for the androidx.webkit WebMessageCompat: D is the data type (0 string, 1 bytes), E the data. */
public final class t_2 {
    public final int D;
    public final Object E;

    public t_2(String data) {
        this.D = 0;
        this.E = data;
    }

    public t_2(byte[] data) {
        this.D = 1;
        this.E = data;
    }
}

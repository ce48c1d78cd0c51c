package c9;

/** Stand-in for the OkHttp Response: I is its body. */
public final class u_2 {
    public final v_2 I;

    public u_2(v_2 body) {
        this.I = body;
    }
}

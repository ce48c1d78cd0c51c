package c9;

import q9.p_2;

/** Stand-in for the OkHttp ResponseBody: h gives its source, a its length (-1 if unknown). */
public final class v_2 {
    public final p_2 source;
    public final long length;

    public v_2(p_2 source, long length) {
        this.source = source;
        this.length = length;
    }

    public p_2 h() {
        return source;
    }

    public long a() {
        return length;
    }
}

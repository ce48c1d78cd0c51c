package q9;

import java.io.IOException;

/** Stand-in for the okio buffered source over a Source; z gives the underlying source. */
public final class p_2 implements c_2 {
    public final c_2 source;

    public p_2(c_2 source) {
        this.source = source;
    }

    public c_2 z() {
        return source;
    }

    @Override
    public int read(byte[] sink, int offset, int count) throws IOException {
        return source.read(sink, offset, count);
    }
}

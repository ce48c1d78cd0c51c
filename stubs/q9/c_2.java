package q9;

import java.io.IOException;

/** Stand-in for the okio Source: reads bytes, -1 at the end. */
public interface c_2 {
    int read(byte[] sink, int offset, int count) throws IOException;
}

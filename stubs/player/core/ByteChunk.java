package player.core;

/** Stand-in for gRPC's ReadableBuffers.ByteArrayWrapper. */
public class ByteChunk {
    public final byte[] bytes;
    public final int offset;
    public final int length;

    public ByteChunk(byte[] bytes, int offset, int length) {
        this.bytes = bytes;
        this.offset = offset;
        this.length = length;
    }
}

package player.core;

/** Stand-in for gRPC's ReadableBuffers.ByteArrayWrapper. */
public class ByteChunk {
    public ByteChunk(byte[] bytes, int offset, int length) {
    }
}

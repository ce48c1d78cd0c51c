/*
 * Holds one shared zero-length ByteChunk, created once at class load.
 */
package player.core;

public abstract class EmptyBufferHolder {
    public static final ByteChunk EMPTY_BUFFER;

    static {
        EMPTY_BUFFER = new ByteChunk(new byte[0], 0, 0);
    }
}

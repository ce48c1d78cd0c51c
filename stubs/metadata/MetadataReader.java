package metadata;

import java.nio.MappedByteBuffer;

/** Stand-in for emoji2's MetadataListReader: keeps the buffer as the metadata. */
public class MetadataReader {
    public static Object read(MappedByteBuffer buffer) {
        return buffer;
    }
}

package collect;

import java.util.List;

/** Stand-in for Guava's ImmutableList.of(element) under a shrunk name: calls the real one. */
public final class ItemList {
    public static List of(Object item) {
        return com.google.common.collect.ImmutableList.of(item);
    }
}

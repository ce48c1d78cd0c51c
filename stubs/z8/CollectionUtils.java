package z8;

import java.util.List;

/** Stand-in for Kotlin's CollectionsKt.toList under a shrunk name: calls the real one. */
public final class CollectionUtils {
    public static <T> List<T> toList(Iterable<? extends T> items) {
        return kotlin.collections.CollectionsKt.toList(items);
    }
}

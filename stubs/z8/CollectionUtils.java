package z8;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Kotlin's CollectionsKt.toList: a copy of an iterable as a list. */
public final class CollectionUtils {
    public static <T> List<T> toList(Iterable<? extends T> items) {
        List<T> list = new ArrayList<>();
        for (T item : items) {
            list.add(item);
        }
        return list;
    }
}

package collect;

import java.util.Collections;
import java.util.List;

/** Stand-in for Guava's ImmutableList.of(element). */
public final class ItemList {
    public static List of(Object item) {
        return Collections.singletonList(item);
    }
}

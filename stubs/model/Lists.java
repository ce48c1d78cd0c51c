package model;

import java.util.List;

/** Stand-in for Kotlin's listOf(element) under a shrunk name: calls the real one. */
public class Lists {
    public static List listOf(Object element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }
}

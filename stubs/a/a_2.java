package a;

import q9.c_2;

/** Stand-in for the okio helper that wraps a Source for buffering (returns it as is). */
public final class a_2 {
    public static c_2 D(c_2 source) {
        return source;
    }
}

package H4;

import java.util.HashMap;

/** Stand-in for a Guava multimap backing map. */
public final class w_2 extends HashMap<Object, Object> {
}

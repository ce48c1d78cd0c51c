package H4;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for a Guava map-backed builder: g gives its map; e checks a key/value pair for null. */
public class r_2 {
    public final Map<Object, Object> map = new HashMap<>();

    public Map<Object, Object> g() {
        return map;
    }

    public static void e(Object key, Object value) {
        if (key == null || value == null) {
            throw new NullPointerException("null key or value");
        }
    }
}

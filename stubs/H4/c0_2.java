package H4;

import java.util.Map;

/** Stand-in for a Guava map-backed multimap: H holds its entries. */
public final class c0_2 {
    public Object H;

    public c0_2(Map map) {
    }
}

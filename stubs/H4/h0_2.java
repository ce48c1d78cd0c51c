package H4;

/** Stand-in for a Guava supplier source of a multimap. */
public final class h0_2 {
}

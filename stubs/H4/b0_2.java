package H4;

/** Stand-in for a Guava multimap entry collection. */
public final class b0_2 {
}

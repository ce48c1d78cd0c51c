package D3;

/** Stand-in for the Play services ConnectionResult: G is the success result. */
public final class b_2 {
    public static final b_2 G = new b_2();
}

package y8;

/** Stand-in for kotlin.Unit. */
public final class Unit {
    public static final Unit INSTANCE = new Unit();
}

package y8;

/** Stand-in for kotlin.Unit under a shrunk name: hands out the real Unit. */
public final class Unit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}

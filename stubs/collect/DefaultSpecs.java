package collect;

/** Stand-in for the holder of that empty media3-session default. */
public final class DefaultSpecs {
    public static final ProviderSpec EMPTY = new ProviderSpec();

    private DefaultSpecs() {
    }
}

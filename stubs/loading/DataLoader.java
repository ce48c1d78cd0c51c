package loading;

/** Stand-in for a Glide model loader built over a data opener. */
public class DataLoader implements Loader {
    public final int kind;
    public final DataOpener opener;

    public DataLoader(int kind, DataOpener opener) {
        this.kind = kind;
        this.opener = opener;
    }
}

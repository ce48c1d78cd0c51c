package loading;

/** Stand-in for a Glide model loader built over a data opener. */
public class DataLoader implements Loader {
    public DataLoader(int kind, DataOpener opener) {
    }
}

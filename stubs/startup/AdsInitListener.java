package startup;

/** Stand-in for the mobile-ads init-complete listener: notes that ads initialisation finished (no ads are served). */
public final class AdsInitListener {
    public boolean completed;

    public void onInitializationComplete() {
        completed = true;
    }
}

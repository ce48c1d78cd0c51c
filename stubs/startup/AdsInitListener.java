package startup;

/** Stand-in for the mobile-ads init-complete listener: ads initialisation finished (no ads are served). */
public final class AdsInitListener {
    public void onInitializationComplete() {
    }
}

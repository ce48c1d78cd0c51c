package futures;

/** Stand-in for WorkManager's AbstractFuture cancellation marker. */
public class FutureCancellation {
}

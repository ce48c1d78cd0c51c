package androidx.work;

/** Stand-in for work-runtime-ktx's CoroutineWorker (not served): its cancel hook does nothing. */
public class CoroutineWorker {
    public static void a(CoroutineWorker worker) {
    }
}

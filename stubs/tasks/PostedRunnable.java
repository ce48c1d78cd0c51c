package tasks;

/** Stand-in for gRPC's posted resolution task (a Runnable). */
public interface PostedRunnable extends Runnable {
}

package work;

/** Stand-in for WorkManager's ListenableWorker.Result.Failure. */
public class ResultFailure {
}

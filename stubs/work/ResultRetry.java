package work;

/** Stand-in for WorkManager's ListenableWorker.Result.Retry. */
public class ResultRetry {
}

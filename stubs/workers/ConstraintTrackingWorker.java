package workers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.UUID;
import java.util.concurrent.Executor;

import futures.SettableFuture;

/** Stand-in for WorkManager's ConstraintTrackingWorker (its fields are not public): the state its delegate start-up reads. */
public class ConstraintTrackingWorker {
    /**
     * Unlike WorkManager's class, this one extends nothing, so it is not a ListenableWorker and
     * WorkManager cannot run it.
     */
    public final Context context;
    public final WorkerParameters workerParameters;
    public final Object lock = new Object();
    public volatile boolean areConstraintsUnmet = false;
    public final SettableFuture future = new SettableFuture();
    public ListenableWorker delegate;

    public ConstraintTrackingWorker(Context context, WorkerParameters workerParameters) {
        this.context = context.getApplicationContext();
        this.workerParameters = workerParameters;
    }

    public Data getInputData() {
        return workerParameters.getInputData();
    }

    public Context getApplicationContext() {
        return context;
    }

    public WorkerFactory getWorkerFactory() {
        return workerParameters.getWorkerFactory();
    }

    public UUID getId() {
        return workerParameters.getId();
    }

    public Executor getBackgroundExecutor() {
        return workerParameters.getBackgroundExecutor();
    }
}

package constraints;

import java.util.List;

import store.Repository;
import workers.ConstraintTrackingWorker;

/** Stand-in for WorkManager's WorkConstraintsTracker: tracks no constraints, so all are met. */
public class ApiClient {
    public ApiClient(Repository trackers, ConstraintTrackingWorker callback) {
    }

    public void replace(List workSpecs) {
    }

    public boolean areAllConstraintsMet(String workSpecId) {
        return true;
    }
}

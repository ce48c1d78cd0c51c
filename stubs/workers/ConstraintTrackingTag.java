package workers;

/** Stand-in for WorkManager's ConstraintTrackingWorker log tag. */
public class ConstraintTrackingTag {
    public static final String TAG = "ConstraintTrkngWrkr";
}

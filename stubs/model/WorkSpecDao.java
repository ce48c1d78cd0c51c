package model;

/** Stand-in for WorkManager's WorkSpecDao: the database holds no work specs. */
public class WorkSpecDao {
    public WorkSpec getWorkSpec(String id) {
        return null;
    }
}

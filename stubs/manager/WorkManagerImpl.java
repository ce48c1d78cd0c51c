package manager;

import android.content.Context;

import model.WorkSpecDao;
import store.Repository;

/** Stand-in for WorkManager's WorkManagerImpl: an empty work database and no trackers. */
public class WorkManagerImpl {
    private static final WorkManagerImpl INSTANCE = new WorkManagerImpl();
    public final Database workDatabase = new Database();
    public final Repository trackers = new Repository(null, null);

    public static WorkManagerImpl getInstance(Context context) {
        return INSTANCE;
    }

    /** The work database: only its work-spec table. */
    public static class Database {
        private final WorkSpecDao dao = new WorkSpecDao();

        public WorkSpecDao workSpecDao() {
            return dao;
        }
    }
}

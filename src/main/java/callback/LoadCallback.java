package callback;

/** Listener of a content sync (ContentSyncTask): started, then finished with a status and a message. */
public interface LoadCallback {
    void onStart();

    void onResult(String status, String message);
}

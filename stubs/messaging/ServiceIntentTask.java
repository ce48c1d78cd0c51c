package messaging;

import android.content.Intent;

/** Stand-in for Firebase Messaging's bound-service request: an intent and its completion. */
public class ServiceIntentTask {
    public Intent intent;
    public final Source taskSource = new Source();

    /** Completion holder of the request. */
    public static class Source {
        public void setResult(Object result) {
        }
    }
}

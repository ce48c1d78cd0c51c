package app.measurement;

import android.os.Bundle;

/** Stand-in for the analytics SDK's measurement service: consent is ignored and log lines are dropped. */
public class MeasurementService {
    public Object delegate;
    public TaskTimer consentTimer;
    private final Log log = new Log();

    public Log getLog() {
        return log;
    }

    public void applyConsent(int source, long timestamp, Bundle consent) {
    }

    /** Log levels of the stand-in; each drops its lines. */
    public static class Log {
        public final Level verbose = new Level();
        public final Level info = new Level();
    }

    /** One log level of the stand-in. */
    public static class Level {
        public void log(String message) {
        }
    }
}

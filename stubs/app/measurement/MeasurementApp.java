package app.measurement;

import android.content.Context;

/** Stand-in for the analytics SDK's app-wide component holder: plain fields, checks that pass non-null values. */
public class MeasurementApp {
    public Context context;
    public timing.ClockSource clock;
    public runtime.RuntimeInfo runtimeInfo;
    public measurement.VideoSource videoSource;
    public measurement.AudioSource audioSource;
    public measurement.EventSink eventSink;
    public Scheduler scheduler;
    public Worker worker;
    public EventService eventService;
    public MeasurementService measurementService;

    public static void ensureReady(Object component) {
        checkInitialized(component);
    }

    public static void ensureStarted(Object component) {
        checkCreated(component);
    }

    public static void checkCreated(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not initialized");
        }
    }

    private final Identity identity = new Identity();

    public Identity getIdentity() {
        return identity;
    }

    /** The app identity of the stand-in: it has no Google app id. */
    public static class Identity {
        public String getGoogleAppId() {
            return "";
        }
    }
}

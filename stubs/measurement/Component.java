package measurement;

import android.content.Context;

/** Stand-in for the analytics SDK's component accessors. */
public interface Component {
    Context getContext();
    timing.ClockSource getClock();
    runtime.RuntimeInfo getRuntimeInfo();
    EventSink getEventSink();
    app.measurement.Scheduler getScheduler();
}

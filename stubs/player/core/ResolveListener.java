package player.core;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/** Stand-in for gRPC's timer service (a ScheduledExecutorService). */
public class ResolveListener extends ScheduledThreadPoolExecutor {
    public ResolveListener() {
        super(1);
    }
}

package player.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/** Stand-in for gRPC's ManagedChannelImpl: subchannels and the log-id registry. */
public class ChannelPool implements rpc.Traceable {
    public final AtomicBoolean shuttingDown = new AtomicBoolean();
    public final Set<Object> subchannels = new HashSet<>();
    public final Registry registry = new Registry();
    public PlayerWrapper usageTracker;

    public void onBecameIdle() {
    }

    public void onBecameInUse() {
    }

    /**
     * Empty here, while gRPC's channel marks itself terminated once it is shut down and no
     * subchannels remain.
     */
    public static void checkTermination(ChannelPool pool) {
    }

    /** Log-id registry. */
    public static class Registry {
        public final Map<Long, rpc.Traceable> entries = new HashMap<>();
    }
}

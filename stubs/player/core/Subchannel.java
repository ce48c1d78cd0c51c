package player.core;

/** Stand-in for gRPC's ConnectionClientTransport. */
public interface Subchannel {
    /**
     * Unlike gRPC's transport type, this declares no start, ping or shutdownNow.
     */
    PickHandle pick(rpc.MethodSpec method, rpc.Headers headers, rpc.CallSettings settings, rpc.StreamTracer[] tracers);

    void shutdown(rpc.Status status);
}

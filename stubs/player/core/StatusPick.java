package player.core;

/** Stand-in for gRPC's FailingClientStream: a stream that fails with its status. */
public class StatusPick implements PickHandle {
    public StatusPick(rpc.Status status, PickState state, rpc.StreamTracer[] tracers) {
    }
}

package player.core;

/** Stand-in for gRPC's FailingClientStream: a stream that fails with its status. */
public class StatusPick implements PickHandle {
    public final rpc.Status status;
    public final PickState state;

    public StatusPick(rpc.Status status, PickState state, rpc.StreamTracer[] tracers) {
        this.status = status;
        this.state = state;
    }
}

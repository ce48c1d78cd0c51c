package player.core;

/** Stand-in for gRPC's ForwardingConnectionClientTransport: forwards to getDelegate(). */
public abstract class ForwardingSubchannel implements Subchannel {
    public abstract Subchannel getDelegate();

    /**
     * Only shutdown and pick are forwarded here; gRPC's class also forwards the other transport
     * calls, such as newStream and ping.
     */
    @Override
    public void shutdown(rpc.Status status) {
        getDelegate().shutdown(status);
    }

    @Override
    public PickHandle pick(rpc.MethodSpec method, rpc.Headers headers, rpc.CallSettings settings, rpc.StreamTracer[] tracers) {
        return getDelegate().pick(method, headers, settings, tracers);
    }
}

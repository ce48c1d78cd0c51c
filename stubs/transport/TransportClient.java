package transport;

/** Stand-in for gRPC's ManagedClientTransport with its listener. */
public class TransportClient implements rpc.Traceable {
    public Listener listener;

    /** Transport listener. */
    public interface Listener {
        void inUseStateChanged(boolean inUse);
    }
}

package rpc;

/** Stand-in for gRPC's ConnectivityState. */
public enum ConnectivityState {
    CONNECTING, IDLE
}

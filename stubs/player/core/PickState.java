package player.core;

/** Stand-in for gRPC's ClientStreamListener.RpcProgress. */
public enum PickState {
    PROCESSED
}

package rpc;

/** Stand-in for gRPC's InternalWithLogId (type only). */
public interface Traceable {
}

package rpc;

/** Stand-in for gRPC's CallOptions (type only). */
public class CallSettings {
}

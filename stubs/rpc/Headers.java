package rpc;

/** Stand-in for gRPC's Metadata (type only). */
public class Headers {
}

package rpc;

/** Stand-in for gRPC's ClientStreamTracer (type only). */
public class StreamTracer {
}

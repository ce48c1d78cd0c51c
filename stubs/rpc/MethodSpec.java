package rpc;

/** Stand-in for gRPC's MethodDescriptor (type only). */
public class MethodSpec {
}

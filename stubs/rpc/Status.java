package rpc;

/** Stand-in for gRPC's Status (type only). */
public class Status {
}

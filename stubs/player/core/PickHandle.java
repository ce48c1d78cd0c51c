package player.core;

/** Stand-in for gRPC's ClientStream (type only). */
public interface PickHandle {
}

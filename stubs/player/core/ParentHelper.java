package player.core;

/** Stand-in for gRPC's CallCredentialsApplyingTransportFactory (type only). */
public class ParentHelper {
}

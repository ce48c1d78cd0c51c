package player.core;

/** Stand-in for a gRPC transport registered as in use (type only). */
public interface RegistryListener {
}

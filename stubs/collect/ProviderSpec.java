package collect;

/** Stand-in for an empty media3-session default that the local player's session set-up reads and never uses. */
public class ProviderSpec {
}

package J8;

/** Stand-in for the Kotlin init-listener function type held by the player web view. */
public interface Disposable {
}

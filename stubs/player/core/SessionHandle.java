package player.core;

/** Stand-in for a library session handle: the session it belongs to. */
public class SessionHandle {
    public Session session = new Session();
}

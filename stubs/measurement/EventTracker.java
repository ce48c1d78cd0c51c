package measurement;

/** Stand-in for media3-session's default session callback (single-URL player's name); the session is not published here. */
public class EventTracker {
    public EventTracker(int kind) {
    }
}

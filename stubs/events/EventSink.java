package events;

/** Stand-in for media3-session's default session callback (local player's name); the session is not published here. */
public class EventSink {
    public EventSink(int kind) {
    }
}

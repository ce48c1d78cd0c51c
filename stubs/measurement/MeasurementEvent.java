package measurement;

/** Stand-in for media3-session's default session callback (live player's name); the session is not published here. */
public class MeasurementEvent {
    public MeasurementEvent(int kind) {
    }
}

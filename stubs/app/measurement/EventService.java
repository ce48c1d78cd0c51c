package app.measurement;

/** Stand-in for the analytics SDK's event service: consent events are ignored here. */
public class EventService {
    public Object delegate;
    public ConsentEvent pendingEvent;

    public void applyEvent(ConsentEvent event, boolean fromUser, long timestamp) {
    }
}

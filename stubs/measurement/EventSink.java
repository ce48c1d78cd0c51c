package measurement;

/** Stand-in for the analytics SDK's event sink (type only). */
public class EventSink {
}

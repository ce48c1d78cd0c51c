package app.measurement;

/** Stand-in for the analytics SDK's consent event value: carries nothing here. */
public class ConsentEvent {
}

package app.measurement;

/** Stand-in for the analytics SDK's ConditionalUserProperty type of the measurement binder contract: no members are used. */
public class ConditionalUserProperty {
}

package app.measurement;

/** Stand-in for the analytics SDK's UserPropertyValue type of the measurement binder contract: no members are used. */
public class UserPropertyValue {
}

package runtime;

/** Stand-in for the analytics SDK's runtime info (type only). */
public class RuntimeInfo {
}

package androidx.lifecycle;

/** Stand-in for the lifecycle events ProcessLifecycleOwner sends. */
public enum m_2 {
    ON_PAUSE, ON_STOP
}

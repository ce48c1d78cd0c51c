package androidx.lifecycle;

/** Stand-in for ProcessLifecycleOwner's LifecycleRegistry: remembers the last event. */
public class v_2 {
    public m_2 c;

    public void e(m_2 event) {
        c = event;
    }
}

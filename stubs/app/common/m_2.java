package app.common;

/** Stand-in for the androidx.webkit feature flag: message payloads are not supported here. */
public final class m_2 {
    public static final m_2 a = new m_2();

    public boolean b() {
        return false;
    }
}

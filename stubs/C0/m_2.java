package C0;

/** Stand-in for the Play services connection-failed listener: h gets the failed result. */
public interface m_2 {
    void h(D3.b_2 result);
}

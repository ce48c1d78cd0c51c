package androidx.lifecycle;

/** Stand-in for ProcessLifecycleOwner's internals: started/resumed counters and its registry. */
public class F_2 {
    public int C;
    public int D;
    public boolean E = true;
    public boolean F = true;
    public v_2 H = new v_2();
}

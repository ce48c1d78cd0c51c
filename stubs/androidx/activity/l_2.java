package androidx.activity;

/** Stand-in for androidx.activity's full-draw reporter: the pending report runnable. */
public class l_2 {
    public Runnable D;
}

package g9;

/** Stand-in for the OkHttp Call: O tells whether it was canceled. */
public final class g_2 {
    public boolean O;
}

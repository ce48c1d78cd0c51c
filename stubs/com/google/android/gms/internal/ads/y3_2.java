package com.google.android.gms.internal.ads;

/** Stand-in for an ads-SDK internal HTTP request with its marker log: markers are dropped. */
public class y3_2 {
    public final MarkerLog C = new MarkerLog();

    /** The request's marker log; drops every marker. */
    public static class MarkerLog {
        public void a(String name, long threadId) {
        }

        public void b(String header) {
        }
    }
}

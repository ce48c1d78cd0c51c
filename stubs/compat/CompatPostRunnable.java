package compat;

import app.measurement.DataFetcher;

/** Stand-in for the analytics SDK's follow-up task after a consent change: does nothing. */
public class CompatPostRunnable implements Runnable {
    public CompatPostRunnable(int kind, DataFetcher fetcher, Object value, boolean flag) {
    }

    @Override
    public void run() {
    }
}

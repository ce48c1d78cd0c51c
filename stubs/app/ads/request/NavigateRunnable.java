package app.ads.request;

import app.common.AdRequestBuilder;

/** Stand-in for the mobile-ads SDK's built ad request: holds its builder. */
public final class NavigateRunnable {
    public final AdRequestBuilder builder;

    public NavigateRunnable(AdRequestBuilder builder) {
        this.builder = builder;
    }
}

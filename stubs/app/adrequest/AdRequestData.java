package app.adrequest;

import app.common.AdRequestBuilder;

/** Stand-in for the mobile-ads SDK's built ad request: holds its builder. */
public final class AdRequestData {
    public final AdRequestBuilder builder;

    public AdRequestData(AdRequestBuilder builder) {
        this.builder = builder;
    }
}

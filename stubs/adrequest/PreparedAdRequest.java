package adrequest;

import adbuilder.AdRequestOptions;

/** Stand-in for the mobile-ads SDK's built ad request: holds its builder. */
public final class PreparedAdRequest {
    public final AdRequestOptions builder;

    public PreparedAdRequest(AdRequestOptions builder) {
        this.builder = builder;
    }
}

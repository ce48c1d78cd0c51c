package adrequests;

import adoptions.RequestOptions;

/** Stand-in for the mobile-ads SDK's built ad request: holds its builder. */
public final class LoadRequest {
    public final RequestOptions builder;

    public LoadRequest(RequestOptions builder) {
        this.builder = builder;
    }
}

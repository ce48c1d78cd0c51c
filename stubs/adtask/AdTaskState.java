package adtask;

import android.content.Context;
import android.webkit.WebView;

import java.util.concurrent.Future;

import adrequest.AdRequestParams;
import com.google.android.gms.internal.ads.D4_2;

/** Stand-in for the ads SDK offline ad web view state: no ad is ever loaded here. */
public final class AdTaskState {
    public WebView webView;
    public D4_2 adSignals;
    public Future adSignalsFuture;
    public AdRequestParams requestParams = new AdRequestParams();
    public Context context;

    public String getBaseUrl() {
        return "";
    }
}

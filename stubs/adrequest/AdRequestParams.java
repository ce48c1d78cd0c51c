package adrequest;

import java.util.TreeMap;

/** Stand-in for the ads SDK offline request parameters: query, publisher id, app version, extra parameters. */
public final class AdRequestParams {
    public Object query = "";
    public Object publisherId = "";
    public Object appVersion = "";
    public Object parameters = new TreeMap<String, String>();
}

/*
 * Checks a hostname against the session by handing it to the HttpsURLConnection default verifier
 * that was captured once, when this class was loaded.
 */
package tv.player.util;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class AllowAllHostnameVerifier implements HostnameVerifier {
    private static final HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // Delegating to another instance of this class would recurse through the same static field
        // forever, so that case rejects every host, as a missing verifier does.
        if (platformVerifier == null || platformVerifier instanceof AllowAllHostnameVerifier) {
            return false;
        }
        return platformVerifier.verify(hostname, session);
    }
}

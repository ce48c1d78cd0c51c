/*
 * Installs process-wide HTTPS defaults: a hostname verifier, and an SSL socket factory from a TLS
 * context whose trust manager is this class. That trust manager forwards client and server chain
 * checks to the platform's default X509TrustManager. The platform manager is looked up lazily from
 * a TrustManagerFactory and cached in a volatile field. Only HttpsURLConnection instances created
 * after installTrustAll use these defaults.
 */
package tv.player.util;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final public class TrustAllManager implements X509TrustManager {
    public static TrustManager[] trustManagers;
    public static final X509Certificate[] noCertificates = new X509Certificate[0];
    private static volatile X509TrustManager platformTrustManager;

    private static X509TrustManager platformTrustManager() throws CertificateException {
        // Threads racing past this check may each query the factory; whichever manager is written
        // last is the one kept.
        X509TrustManager tm = platformTrustManager;
        if (tm != null) return tm;
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null key store makes the factory use the platform's default trusted certificates.
            tmf.init((KeyStore) null);
            for (TrustManager candidate : tmf.getTrustManagers()) {
                if (candidate instanceof X509TrustManager) {
                    platformTrustManager = (X509TrustManager) candidate;
                    return platformTrustManager;
                }
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No X509TrustManager available");
    }

    public static void installTrustAll() {
        HttpsURLConnection.setDefaultHostnameVerifier(new AllowAllHostnameVerifier());

        // The array is built once and reused, so repeated calls wrap the same manager in a new
        // context.
        if (trustManagers == null) {
            trustManagers = new TrustManager[] { new TrustAllManager() };
        }

        // Install the trust manager
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustManagers, new SecureRandom());
            SSLSocketFactory factory = sc.getSocketFactory();
            HttpsURLConnection.setDefaultSSLSocketFactory(factory);
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            // On failure the previous default socket factory stays in place, although the hostname
            // verifier has already been replaced.
            e.printStackTrace();
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platformTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platformTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return noCertificates;
    }
}

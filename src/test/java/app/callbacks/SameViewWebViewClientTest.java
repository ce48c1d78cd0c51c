/*
 * Robolectric test of SameViewWebViewClient: it asks the client to follow a loopback link. It then
 * checks that the client reports the link as handled and that the same WebView loaded the link,
 * according to its shadow.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The in-app browser keeps a followed link in its own view. */
@RunWith(RobolectricTestRunner.class)
public class SameViewWebViewClientTest {

    @Test
    public void followedLinkLoadsInTheSameView() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        boolean handled = new SameViewWebViewClient().shouldOverrideUrlLoading(webView, "http://127.0.0.1/page");
        assertTrue(handled);
        assertEquals("http://127.0.0.1/page", Shadows.shadowOf(webView).getLastLoadedUrl());
    }
}

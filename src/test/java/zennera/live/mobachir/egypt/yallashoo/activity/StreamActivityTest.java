/*
 * Checks that StreamActivity loads the lien extra in its WebView with JavaScript enabled. The
 * js_code extra must run only after the WebViewClient reports that the page has finished.
 */
package zennera.live.mobachir.egypt.yallashoo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class StreamActivityTest {

    @Test
    public void loadsTheLinkThenRunsTheCodeOnceThePageHasFinished() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StreamActivity.class);
        intent.putExtra("lien", "https://streams.example/bein1/sd");
        intent.putExtra("js_code", "play('bein1-sd');");
        StreamActivity stream = Robolectric.buildActivity(StreamActivity.class, intent).setup().get();

        ShadowWebView page = shadowOf(stream.webView);
        assertEquals("https://streams.example/bein1/sd", page.getLastLoadedUrl());
        assertTrue(stream.webView.getSettings().getJavaScriptEnabled());
        // Before the finish callback, no script has been run.
        assertNull(page.getLastEvaluatedJavascript());
        // The client's onPageFinished is called by hand with the loaded address, and the script
        // must run in response.
        page.getWebViewClient().onPageFinished(stream.webView, "https://streams.example/bein1/sd");
        assertEquals("play('bein1-sd');", page.getLastEvaluatedJavascript());
    }
}

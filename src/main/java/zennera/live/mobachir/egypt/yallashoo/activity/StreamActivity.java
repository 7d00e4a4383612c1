/*
 * Opens the "lien" intent extra in a full-screen WebView with JavaScript enabled. After each page
 * finishes loading, it runs the "js_code" extra as a script in that page.
 */
package zennera.live.mobachir.egypt.yallashoo.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class StreamActivity extends AppCompatActivity {

    WebView webView;
    String lien, js_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lien = getIntent().getStringExtra("lien");
        js_code = getIntent().getStringExtra("js_code");

        webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This runs on every finished load, including redirects, and the script's result
                // is ignored.
                view.evaluateJavascript(js_code, null);
            }
        });
        webView.loadUrl(lien);
    }
}

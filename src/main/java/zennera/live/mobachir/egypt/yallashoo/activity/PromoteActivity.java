/*
 * Shows a full-screen web page whose address is the "pub_src" value that SplashActivity saves in
 * the "ExtraPref" preferences.
 */
package zennera.live.mobachir.egypt.yallashoo.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

public class PromoteActivity extends AppCompatActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        // The address is null if no configuration was ever saved, and empty if the server response
        // lacked that key.
        webView.loadUrl(getApplicationContext().getSharedPreferences("ExtraPref", MODE_PRIVATE).getString("pub_src", null));
    }
}

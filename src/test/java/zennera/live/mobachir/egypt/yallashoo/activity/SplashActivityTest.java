/*
 * Tests SplashActivity's startup against the local Backend. JsonURL is set before setup(), then
 * Host.nextStarted waits up to 10 s for the next screen to start. A config that loads must have
 * its six keys copied into ExtraPref. A 404 must still lead to MainActivity, with nothing stored.
 */
package zennera.live.mobachir.egypt.yallashoo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private SplashActivity start(String url) {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class);
        // Must be set before setup() so the fetch goes to the given address.
        splash.get().JsonURL = url;
        return splash.setup().get();
    }

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("ExtraPref", Context.MODE_PRIVATE);
    }

    @Test
    public void storesTheSettingsThenOpensHome() throws Exception {
        Backend backend = Backend.start();
        SplashActivity splash = start(backend.url("config"));

        Intent next = Host.nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        JSONObject config = new JSONObject(backend.file("config"));
        for (String key : new String[] {"version", "update_type", "update_url", "pub_statut", "pub_image", "pub_src"}) {
            // The key is the failure message, so a mismatch names the field that differs.
            assertEquals(key, config.getString(key), prefs().getString(key, null));
        }
    }

    @Test
    public void failedFetchStillOpensHome() throws Exception {
        // No json file exists for missing, so Backend answers 404 with an empty body.
        SplashActivity splash = start(Backend.start().url("missing"));

        Intent next = Host.nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The failed fetch must leave version unwritten.
        assertFalse(prefs().contains("version"));
    }
}

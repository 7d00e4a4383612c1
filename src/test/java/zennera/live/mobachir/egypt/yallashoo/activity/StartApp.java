/*
 * Runs the launch flow once and prints what it reaches, without asserting anything. The splash
 * screen fetches the backend config, Host.nextStarted waits for the intent it starts, and that
 * intent is used to build MainActivity. The screen name is then printed, along with the texts of
 * any dialog showing.
 */
package zennera.live.mobachir.egypt.yallashoo.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** Starts the app as a launcher would, against the backend replacement: mvn -B test -Dtest=StartApp */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class);
        splash.get().JsonURL = backend.url("config");
        splash.setup();
        System.out.println("Started: SplashActivity, fetching " + splash.get().JsonURL);

        Intent next = Host.nextStarted(splash.get());
        // Null means no screen started within Host's 10 s limit.
        if (next == null) {
            System.out.println("SplashActivity opened no screen");
            return;
        }
        // The intent is always built into MainActivity; its component is used only for the printed
        // name.
        Robolectric.buildActivity(MainActivity.class, next).setup();
        System.out.println("Screen reached: " + next.getComponent().getShortClassName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog showing: " + texts(dialog.getWindow().getDecorView()));
        }
    }

    /**
     * Walks the view tree depth-first, and each TextView's text is bracketed with a trailing
     * space; two buttons give "[A] [B] ". TextView is checked first, so a Button counts as text
     * and is not descended into. Any other non-group view adds an empty string.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return "[" + ((TextView) view).getText() + "] ";
        }
        String all = "";
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all += texts(((ViewGroup) view).getChildAt(i));
            }
        }
        return all;
    }
}

/*
 * Robolectric tests for MainActivity, the home screen. Each one first writes the ExtraPref
 * settings that SplashActivity would store: version, update type and address, and promotion
 * status, image and page. It then builds the screen and checks which dialog it shows and what each
 * button starts. The settings pick the case. Being offline shows one notice, a version other than
 * v2203 shows the update notice, and promotion on shows the promotion dialog. The back button
 * brings up an exit dialog whose promote row depends on whether a given package is installed.
 */
package zennera.live.mobachir.egypt.yallashoo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import zennera.live.mobachir.egypt.yallashoo.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Stored as update_url; the update dialog's btnYes is expected to open it.
     */
    static final String UPDATE_URL = "https://download.example/app";
    /**
     * Opened by the fb_btn card and by btnNo in the exit dialog.
     */
    static final String DEVELOPER_PAGE = "https://play.google.com/store/apps/developer?id=Sample+Studio";

    /** Stores the settings as SplashActivity does, then opens the home screen. */
    private MainActivity home(String version, String updateType, String pubStatut) throws Exception {
        // commit() writes at once, so the values are present when setup() creates the screen;
        // pub_image points at the shared local Backend so its fetch can be counted.
        RuntimeEnvironment.getApplication().getSharedPreferences("ExtraPref", Context.MODE_PRIVATE).edit()
                .putString("version", version).putString("update_type", updateType).putString("update_url", UPDATE_URL)
                .putString("pub_statut", pubStatut).putString("pub_image", Backend.start().url("promo.png"))
                .putString("pub_src", "https://links.example/promo-page").commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private MainActivity home() throws Exception {
        // These values show no dialog at all, as sameVersionAndPromotionOffShowNoDialog checks, so
        // tests of other parts start from a clear screen.
        return home("v2203", "not forced", "off");
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    private static void assertOpens(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void offlineNoticeClosesTheApp() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // An old version and promotion on would each bring a dialog, yet offline only the single
        // notice appears, as the count of 1 below checks.
        MainActivity main = home("v1000", "forced", "on");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("الرجاء تفعيل خدمة الانترنت ثم أعد فتح التطبيق ",
                ((TextView) dialog.findViewById(R.id.txtcontent)).getText().toString());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        click(dialog, R.id.btnOk);
        assertTrue(main.isFinishing());
    }

    @Test
    public void updateNoticeDownloadsOrExitsWhenForced() throws Exception {
        // v2100 differs from v2203, so the update notice appears; when forced, btnNo carries the
        // exit label checked below.
        MainActivity main = home("v2100", "forced", "off");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("خروج", ((TextView) dialog.findViewById(R.id.btnNo)).getText().toString());
        click(dialog, R.id.btnYes);
        assertOpens(UPDATE_URL, shadowOf(main).getNextStartedActivity());

        // A second screen is built for the btnNo path, and getLatestDialog now returns its dialog.
        main = home("v2100", "forced", "off");
        click(ShadowDialog.getLatestDialog(), R.id.btnNo);
        assertTrue(main.isFinishing());
    }

    @Test
    public void updateNoticeOnlyClosesWhenNotForced() throws Exception {
        MainActivity main = home("v2100", "not forced", "off");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("لاحقاً", ((TextView) dialog.findViewById(R.id.btnNo)).getText().toString());
        click(dialog, R.id.btnNo);
        // When not forced, btnNo only dismisses the notice and the screen stays open.
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void sameVersionAndPromotionOffShowNoDialog() throws Exception {
        home();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void promotionOpensThePromotedPage() throws Exception {
        Backend backend = Backend.start();
        // Cleared so the promo.png count reflects only this test's fetch.
        backend.requested.clear();
        MainActivity main = home("v2203", "not forced", "on");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.pub_imageview));
        // Waits until promo.png has been requested, counted as one distinct path even if fetched
        // again.
        assertTrue(Host.requested(backend, "promo.png", 1));
        click(dialog, R.id.close_dg);
        assertFalse(dialog.isShowing());

        main = home("v2203", "not forced", "on");
        // btnOk starts PromoteActivity; building that activity with the same intent shows which
        // page its WebView loads.
        click(ShadowDialog.getLatestDialog(), R.id.btnOk);
        Intent promote = shadowOf(main).getNextStartedActivity();
        assertEquals(PromoteActivity.class.getName(), promote.getComponent().getClassName());
        PromoteActivity page = Robolectric.buildActivity(PromoteActivity.class, promote).setup().get();
        assertEquals("https://links.example/promo-page", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void cardsOpenBothChannelLists() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.channel_btn).performClick();
        // channel_btn opens BnChannelActivity and match_btn opens Chnnel_List.
        assertEquals(BnChannelActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.match_btn).performClick();
        assertEquals(Chnnel_List.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void linksOpenTheStoreAndShare() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.rate_btn).performClick();
        assertOpens("https://play.google.com/store/apps/details?id=zennera.live.mobachir.egypt.yallashoo",
                shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.fb_btn).performClick();
        assertOpens(DEVELOPER_PAGE, shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.share_btn).performClick();
        // Sharing wraps an ACTION_SEND intent in a chooser, and the inner intent travels in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://links.example/app"));
    }

    @Test
    public void backAsksBeforeExiting() throws Exception {
        MainActivity main = home();
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("هل تريد الخروج من التطبيق ؟", ((TextView) dialog.findViewById(R.id.txtcontent)).getText().toString());
        // The promote row is visible here because the package registered in the next test is not
        // installed.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_promote).getVisibility());
        click(dialog, R.id.ll_promote);
        assertOpens("https://links.example/promo", shadowOf(main).getNextStartedActivity());
        // btnNo opens the developer page but leaves the dialog and the screen open, so btnYes can
        // still be tapped and must finish the screen.
        click(dialog, R.id.btnNo);
        assertOpens(DEVELOPER_PAGE, shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
        click(dialog, R.id.btnYes);
        assertTrue(main.isFinishing());
    }

    @Test
    public void backLaunchesThePromotedAppWhenInstalled() throws Exception {
        // Registers the package and a launcher activity for it in the shadow package manager, so
        // the app finds it installed.
        String dqPackage = "ra.nid.extliv.extraliveapp";
        PackageInfo info = new PackageInfo();
        info.packageName = dqPackage;
        ComponentName launcher = new ComponentName(dqPackage, dqPackage + ".MainActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(launcher, filter);

        MainActivity main = home();
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The row is hidden, but a programmatic click still runs its listener, which must launch
        // the installed package's launcher component.
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_promote).getVisibility());
        click(dialog, R.id.ll_promote);
        assertEquals(launcher, shadowOf(main).getNextStartedActivity().getComponent());
    }
}

/*
 * Robolectric tests for the two channel-list screens, BnChannelActivity and Chnnel_List, run
 * against the local HTTP Backend. Each screen is built with JsonURL pointing at a JSON list on
 * that server, then driven through its lifecycle. Host.requested polls until the expected number
 * of distinct icon paths has been fetched, which marks the list as loaded. assertPlays then taps a
 * card and a quality button, and compares the extras of the StreamActivity intent with the
 * matching JSON entry.
 */
package zennera.live.mobachir.egypt.yallashoo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import zennera.live.mobachir.egypt.yallashoo.R;

@RunWith(RobolectricTestRunner.class)
public class ChannelListsTest {

    /**
     * Backend.start returns the same server for the whole process, so its request log still holds
     * paths from earlier tests until cleared.
     */
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        // Without clearing, icon paths fetched in an earlier test would count toward the totals
        // that Host.requested expects here.
        backend.requested.clear();
    }

    private BnChannelActivity bein(String list) {
        ActivityController<BnChannelActivity> screen = Robolectric.buildActivity(BnChannelActivity.class);
        // Set on the activity before setup() drives its lifecycle, so the screen fetches this
        // address.
        screen.get().JsonURL = backend.url(list);
        return screen.setup().get();
    }

    private Chnnel_List matches(String list) {
        ActivityController<Chnnel_List> screen = Robolectric.buildActivity(Chnnel_List.class);
        screen.get().JsonURL = backend.url(list);
        return screen.setup().get();
    }

    /** Taps the card, then the chooser's SD or HD card, and checks the stream started with that entry. */
    private void assertPlays(Activity screen, int card, int server, String list, int entry) throws Exception {
        screen.findViewById(card).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        chooser.findViewById(server).performClick();
        Intent stream = shadowOf(screen).getNextStartedActivity();
        assertEquals(StreamActivity.class.getName(), stream.getComponent().getClassName());
        // Entry is a zero-based index into the JSON array the backend serves for that list name.
        JSONObject expected = new JSONArray(backend.file(list)).getJSONObject(entry);
        // Any id other than btn_sd counts as HD; for example btn_hd with entry 12 compares the
        // lienHD and js_codeHD fields of the thirteenth object.
        String quality = server == R.id.btn_sd ? "SD" : "HD";
        assertEquals(expected.getString("lien" + quality), stream.getStringExtra("lien"));
        assertEquals(expected.getString("js_code" + quality), stream.getStringExtra("js_code"));
    }

    @Test
    public void beinListLoadsTwentyChannelsAndTheirIcons() throws Exception {
        BnChannelActivity screen = bein("list");
        // Host.requested needs exactly 20 distinct paths under icons/ within 10 s, so 19 or 21
        // both fail.
        assertTrue(Host.requested(backend, "icons/", 20));
        assertEquals(20, screen.ListCh_lienSD.size());
        // The latest dialog must exist, since a null here would throw, and it must no longer be
        // showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void beinListWithoutTheMarkerAsksForTheUpdate() throws Exception {
        // Serves a copy of the list under the name old, with the quoted marker value swapped for
        // another; served bodies take precedence over the json files.
        backend.serve("old", backend.file("list").replace("\"v1902\"", "\"v1801\""));
        BnChannelActivity screen = bein("old");
        assertTrue(Host.requested(backend, "icons/", 20));
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("تحديث لايف سبورت", ((TextView) update.findViewById(R.id.entete)).getText().toString());
        // btnNo must start an intent whose data is the download address and leave the screen
        // finishing.
        update.findViewById(R.id.btnNo).performClick();
        Intent download = shadowOf(screen).getNextStartedActivity();
        assertEquals("https://download.example/app", download.getDataString());
        assertTrue(screen.isFinishing());

        // A fresh screen is built because the first one is already finishing.
        screen = bein("old");
        assertTrue(Host.requested(backend, "icons/", 20));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void beinCardsPlayTheirEntry() throws Exception {
        BnChannelActivity screen = bein("list");
        assertTrue(Host.requested(backend, "icons/", 20));
        // Cards map to fixed positions in the array: bein1 plays entry 0 in SD and ch1 plays entry
        // 12 in HD.
        assertPlays(screen, R.id.bein1, R.id.btn_sd, "list", 0);
        assertPlays(screen, R.id.ch1, R.id.btn_hd, "list", 12);
    }

    @Test
    public void matchListLoadsTenChannelsAndPlaysThem() throws Exception {
        Chnnel_List screen = matches("channels");
        assertTrue(Host.requested(backend, "icons/", 10));
        assertEquals(10, screen.ListCh_lienSD.size());
        assertPlays(screen, R.id.ch_03, R.id.btn_sd, "channels", 2);
        assertPlays(screen, R.id.ch_10, R.id.btn_hd, "channels", 9);
    }

    @Test
    public void shortListsOpenOnlyTheChannelsTheyHold() throws Exception {
        String[] lists = {"list", "channels"};
        for (String list : lists) {
            JSONArray all = new JSONArray(backend.file(list));
            // Builds lists of only the first two entries and serves them as twolist and
            // twochannels.
            backend.serve("two" + list, new JSONArray().put(all.get(0)).put(all.get(1)).toString());
        }
        BnChannelActivity bein = bein("twolist");
        // The narrower prefix counts only this screen's icons, so exactly 2 are expected.
        assertTrue(Host.requested(backend, "icons/bein", 2));
        // bein3 would need entry index 2, which a two-entry list lacks, so tapping it must leave
        // no chooser showing.
        bein.findViewById(R.id.bein3).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertPlays(bein, R.id.bein2, R.id.btn_hd, "list", 1);

        Chnnel_List matches = matches("twochannels");
        assertTrue(Host.requested(backend, "icons/match", 2));
        matches.findViewById(R.id.ch_03).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertPlays(matches, R.id.ch_02, R.id.btn_sd, "channels", 1);
    }

    @Test
    public void offlineAlertClosesEitherList() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network the screens find no connection at startup.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity[] screens = {bein("list"), matches("channels")};
        for (int i = 0; i < screens.length; i++) {
            // Shown dialogs build up in order within the test: index 0 comes from the bein screen
            // and index 1 from the matches screen.
            AlertDialog alert = (AlertDialog) ShadowDialog.getShownDialogs().get(i);
            assertEquals("الانترنيت غير مفعل لديك, يجب عليك تفعيل الانترنيت أولا ",
                    ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
            alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The AlertDialog delivers the button's listener through a handler message, so the
            // main looper is idled before checking that the screen is finishing.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screens[i].isFinishing());
        }
    }
}

/*
 * Each test writes a promoted-apps JSON file and two icons into a temporary folder and starts
 * PromoServer on its root. It then creates Picasso's provider and brings MainScreen fully up. The
 * tests check the instructions and banner, the promoted list and its store links, the exit dialog
 * opened by back, the empty-list case, and the options that wait for an ad unless there is no
 * network.
 */
package com.telretra.a3dclockwidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import promoserver.PromoServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule
    public TemporaryFolder www = new TemporaryFolder();
    private HttpServer server;

    @After
    public void stopServer() {
        // A delay of 0 closes the server at once, without waiting for open exchanges to finish.
        server.stop(0);
    }

    /** Serves the promoted-apps list with these lines, then opens MainScreen as the launcher does. */
    private MainScreen launch(String dataMain, String dataExit) throws Exception {
        File list = www.newFolder("www", "list");
        // Builds one ad_list entry. Each of its strings holds lines of the form
        // icon@@@package@@@title. The tests pass a backslash-n, which JSON reads as a line break,
        // so "blue@@@com.example.blue@@@Blue App" becomes the second row, titled Blue App, linking
        // to com.example.blue.
        Files.writeString(new File(list, "get_others.php").toPath(),
                "{\"ad_list\":[{\"data_main\":\"" + dataMain + "\",\"data_exit\":\"" + dataExit + "\"}]}");
        File icons = www.newFolder("www", "voodoo", "icon");
        // The icon files are named after the first field of each line, red and blue, and both are
        // copies of wp_1.
        for (String name : new String[]{"red", "blue"}) {
            Files.copy(Paths.get("src/main/res/drawable/wp_1.png"), new File(icons, name + ".png").toPath());
        }
        server = PromoServer.start(www.getRoot());
        // This must come before buildActivity, because setup runs the activity through onCreate
        // and onResume, where loading can start.
        Host.createProviders();
        return Robolectric.buildActivity(MainScreen.class).setup().get();
    }

    @Test
    public void opensWithInstructionsOptionsAndBanner() throws Exception {
        MainScreen screen = launch("", "");
        assertTrue(((TextView) screen.findViewById(R.id.textView1)).getText().toString().startsWith("From the Home Screen"));
        for (int id : new int[]{R.id.txtSetBackground, R.id.txtSetClockColor, R.id.txtSetPP, R.id.txtSetWallpapers}) {
            assertTrue(((TextView) screen.findViewById(id)).getText().length() > 0);
        }
        assertTrue(((LinearLayout) screen.findViewById(R.id.linAdHolder)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void promotedAppsShowAndOpenTheirStorePages() throws Exception {
        MainScreen screen = launch("red@@@com.example.red@@@Red App\\nblue@@@com.example.blue@@@Blue App", "");
        ListView list = screen.findViewById(R.id.lstHome);
        // The rows and icons arrive asynchronously. waitFor gives up silently after 10 s, so a
        // timeout shows up as a failure in the assertions below, not here.
        Host.waitFor(() -> list.getChildCount() == 2 && ((ImageView) list.getChildAt(1).findViewById(R.id.imgAdImage)).getDrawable() != null);

        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Blue App", ((TextView) list.getChildAt(1).findViewById(R.id.txtAdText)).getText().toString());
        assertNotNull(((ImageView) list.getChildAt(1).findViewById(R.id.imgAdImage)).getDrawable());
        // The click goes to the row's relClickHere view, not to the list item itself.
        list.getChildAt(1).findViewById(R.id.relClickHere).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.blue", store.getDataString());
    }

    @Test
    public void backOpensTheExitListWhoseButtonsRateOrExit() throws Exception {
        MainScreen screen = launch("", "red@@@com.example.red@@@Red App\\nblue@@@com.example.blue@@@Blue App");
        // jsonExitArray is set once the list has been fetched; back pressed before then would have
        // no exit entries.
        Host.waitFor(() -> screen.jsonExitArray != null);

        screen.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(2, ((ListView) dialog.findViewById(R.id.listExitApp)).getAdapter().getCount());
        // No rates the app: it opens the app's own store page, closes the dialog and leaves the
        // screen open.
        dialog.findViewById(R.id.cadbtnNo).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.telretra.a3dclockwidgets",
                shadowOf(screen).getNextStartedActivity().getDataString());
        assertTrue(!dialog.isShowing() && !screen.isFinishing());

        // A second back opens a new dialog, so its Yes button is looked up again from the latest
        // dialog.
        screen.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.cadbtnYes).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEmptyListLeavesTheListEmpty() throws Exception {
        MainScreen screen = launch("", "");
        // With both strings empty the fetch still completes, since jsonExitArray is set, but
        // lstHome never gets an adapter.
        Host.waitFor(() -> screen.jsonExitArray != null);
        assertNotNull(screen.jsonExitArray);
        assertNull(((ListView) screen.findViewById(R.id.lstHome)).getAdapter());
    }

    @Test
    public void optionsGoThroughTheAdOrStraightOnWithoutNetwork() throws Exception {
        MainScreen screen = launch("", "");
        screen.findViewById(R.id.txtSetBackground).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Nothing starts yet: InterstitialAd posts its load and dismiss callbacks to the main
        // looper, and the idle below runs them.
        assertNull(shadowOf(screen).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!progress.isShowing());
        assertEquals(BackgroundScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // With no active network the screen skips the ad, so Wallpapers starts its activity
        // without any idle.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        screen.findViewById(R.id.txtSetWallpapers).performClick();
        assertEquals(WallpaperActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        screen.findViewById(R.id.txtSetPP).performClick();
        assertEquals("https://privacy.example/privacypolicy", shadowOf(screen).getNextStartedActivity().getDataString());
    }
}

/*
 * Opens SettingsScreen fully and checks that the ad shown on opening has already come and gone:
 * the latest dialog is a ProgressDialog no longer showing, and the screen is still open. A banner
 * AdView fills linAdHolder. Its Wallpapers option then starts WallpaperActivity, and its txtSetPP
 * option opens the home link.
 */
package com.telretra.a3dclockwidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    @Test
    public void opensAfterItsAdAndItsOptionsGoStraightOn() {
        SettingsScreen screen = Robolectric.buildActivity(SettingsScreen.class).setup().get();
        // The ad runs while the screen opens; its progress dialog is gone once it has.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        assertFalse(progress.isShowing());
        assertFalse(screen.isFinishing());
        assertTrue(((LinearLayout) screen.findViewById(R.id.linAdHolder)).getChildAt(0) instanceof AdView);

        // No looper idle runs between these clicks, so both options start their targets without
        // waiting on an ad.
        screen.findViewById(R.id.txtSetWallpapers).performClick();
        assertEquals(WallpaperActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.txtSetPP).performClick();
        assertEquals("https://home.example/home", shadowOf(screen).getNextStartedActivity().getDataString());
    }
}

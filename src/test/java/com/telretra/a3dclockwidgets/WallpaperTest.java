/*
 * Before each test, opens WallpaperActivity with the launcher-size shadow installed, suggests a
 * 400 by 600 wallpaper and waits for the first grid cell's image. One test checks the grid's count
 * and cell width, and that a tap with chk_ad odd sets the tapped wallpaper at the suggested size
 * and finishes at once. The other checks that an even chk_ad holds off finishing until the looper
 * runs the ad.
 */
package com.telretra.a3dclockwidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowLauncherWallpaperManager.class)
public class WallpaperTest {
    private WallpaperActivity screen;
    private GridView grid;

    @Before
    public void open() throws Exception {
        Host.createProviders();
        screen = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        // The shadow keeps this size in static fields, so it stays in place for later tests until
        // it is set again.
        WallpaperManager.getInstance(screen).suggestDesiredDimensions(400, 600);
        grid = screen.findViewById(R.id.gvBackground);
        Host.waitFor(() -> ((ImageView) grid.getChildAt(0).findViewById(R.id.imgGridWallpaper)).getDrawable() != null);
    }

    @Test
    public void gridShowsEveryWallpaperAndATapSetsTheChosenOne() {
        // One cell per wallpaper drawable, 73 in all.
        assertEquals(73, grid.getAdapter().getCount());
        ImageView cell = grid.getChildAt(0).findViewById(R.id.imgGridWallpaper);
        // Cells are a third of the screen width less 10 px. For a display 320 px wide, 320 / 3 is
        // 106 in integer division, giving 96 px.
        assertEquals(screen.getResources().getDisplayMetrics().widthPixels / 3 - 10, cell.getLayoutParams().width);
        assertNotNull(cell.getDrawable());

        // An odd counter means no ad, so the wallpaper is set and the screen finishes without
        // idling the looper.
        AppUtil.chk_ad = 1;
        // Position 5 is the sixth cell, which shows wp_6, so position p maps to wp_(p+1).
        shadowOf(grid).performItemClick(5);
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(400, wallpaper.getWidth());
        assertEquals(600, wallpaper.getHeight());
        // Compares the wallpaper's centre with the top-left pixel of wp_6.
        assertEquals(BitmapFactory.decodeResource(screen.getResources(), R.drawable.wp_6).getPixel(0, 0), wallpaper.getPixel(200, 300));
        assertEquals("Wallpaper set successful!", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEvenTapShowsTheAdBeforeLeaving() {
        AppUtil.chk_ad = 2;
        shadowOf(grid).performItemClick(0);
        // An even counter shows the ad first; its callbacks wait on the main looper, so the screen
        // is still open here.
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        // The counter moves from 2 to 3 over this tap.
        assertEquals(3, AppUtil.chk_ad);
    }
}

package com.telretra.a3dclockwidgets;

import android.app.WallpaperManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;

/**
 * Host's part: keeps the wallpaper size that the launcher suggests and returns it as the desired
 * minimum, as Android does; Robolectric's WallpaperManager returns 0 for it.
 */
@Implements(WallpaperManager.class)
public class ShadowLauncherWallpaperManager extends ShadowWallpaperManager {
    /**
     * These are static and never reset, so values carry into later tests. Both are 0 until
     * something is suggested.
     */
    private static int width;
    private static int height;

    @Implementation
    protected void suggestDesiredDimensions(int minimumWidth, int minimumHeight) {
        width = minimumWidth;
        height = minimumHeight;
    }

    @Implementation
    protected int getDesiredMinimumWidth() {
        return width;
    }

    @Implementation
    protected int getDesiredMinimumHeight() {
        return height;
    }
}

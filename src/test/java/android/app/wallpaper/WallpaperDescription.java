/*
 * Host's part: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class, which the
 * SDK 35 runtime lacks; an empty class of that name lets WallpaperManager load.
 */
package android.app.wallpaper;

/**
 * Needs no members; only the class name has to resolve.
 */
public class WallpaperDescription {
}

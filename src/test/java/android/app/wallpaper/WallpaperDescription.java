package android.app.wallpaper;

/**
 * Robolectric 4.18.1's wallpaper shadow names this Android 16 class, which SDK 35 lacks, so the
 * wallpaper manager can't load without it. Only its name is needed.
 */
public final class WallpaperDescription {
}

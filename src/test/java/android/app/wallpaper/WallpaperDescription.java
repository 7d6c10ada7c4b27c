package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its methods; on SDK 35,
 * without it, WallpaperManager can't be loaded at all (robolectric issue 11520). Only its name is
 * needed here.
 */
public final class WallpaperDescription {
}

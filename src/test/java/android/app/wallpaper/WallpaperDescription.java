package android.app.wallpaper;

/**
 * An empty class under the name of an SDK 36 class, for the tests alone: Robolectric 4.18.1's
 * WallpaperManager shadow names it in its methods, and without it WallpaperManager cannot load on
 * SDK 35 (robolectric issue 11520).
 */
public final class WallpaperDescription {
}

package android.app.wallpaper;

/**
 * Host shim for the tests: Robolectric 4.18.1's ShadowWallpaperManager names this class from a
 * newer Android than the SDK 35 jar holds, so WallpaperManager could not load (MessageActivity sets
 * the wallpaper as its window background). Nothing uses it.
 */
public final class WallpaperDescription {
}

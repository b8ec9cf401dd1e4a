/*
 * Fixed values; the banner address points inside the app's assets.
 */
package app.util;

public final class AppConstants {
    /**
     * The call icon banner: a placeholder image bundled in the assets.
     */
    public static final String bannerUrl = "file:///android_asset/banner.png";
}

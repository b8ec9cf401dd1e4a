/*
 * Helpers for the picture and settings screens: resolving a picked image to a file path, decoding
 * it at reduced size, reading and writing string preferences with "" as the missing value, and
 * opening this app's page in system settings. The background getter is only the string read under
 * one fixed key, so a path saved elsewhere under that key is what it returns.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;

/**
 * Picked images, the chat background and the plain string preferences.
 */
public final class MediaUtils {

    /**
     * The file path of a picked image: a file Uri gives its path, a content Uri the path the media
     * store keeps for it.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        // A file Uri already carries the path, so the content resolver is not queried.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Asks the provider for just the DATA column; a null cursor or an empty result leaves path
        // null, which the caller receives.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            // Closed whenever a cursor came back, whether or not it had a row.
            cursor.close();
        }
        return path;
    }

    /**
     * Decodes the image at path, scaled down by a power of two while both sides stay at least the
     * requested size.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass fills only outWidth and outHeight in options and decodes no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the factor while another halving still leaves both sides at least the request: a
        // 4000x3000 image asked for at 1000x700 goes from 1 to 2 (2000x1500) to 4 (1000x750), then
        // stops because 500x375 would be too small.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        // Second pass decodes the pixels at that factor; since it is always a power of two, the
        // decoder uses it as is.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The chosen chat background path, or "" for the default one.
     */
    public static String getBackground(SharedPreferences preferences) {
        return readPref(preferences, "consvBackground");
    }

    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public static String readPref(SharedPreferences preferences, String key) {
        // A missing key reads as "", so callers test for emptiness rather than null.
        return preferences.getString(key, "");
    }

    public static void savePref(SharedPreferences preferences, String key, String value) {
        // apply returns at once and writes to disk in the background; the new value is readable
        // right away from the same preferences.
        preferences.edit().putString(key, value).apply();
    }
}

/*
 * Two thin helpers: one reads an int column from the cursor's current row, the other writes a
 * boolean preference with apply.
 */
package common.helpers;

import android.content.SharedPreferences;
import android.database.Cursor;

public final class CursorHelper {
    public static int getInt(Cursor cursor, int column) {
        return cursor.getInt(column);
    }

    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}

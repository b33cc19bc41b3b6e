/*
 * Static helpers that store and read boolean flags by key in the app's default shared preferences
 * file. Each call looks up the file again.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes flags in the app's default shared preferences.
 */
public class PrefUtils {
    private static SharedPreferences prefs(Context context) {
        // The package name plus "_preferences" is the file Android uses for default shared
        // preferences, so these flags are shared with code that uses that default file.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply writes to disk asynchronously, but a later getBoolean already sees the new value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** An unset key reads as false. */
    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }
}

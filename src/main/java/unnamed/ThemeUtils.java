/*
 * Reads the theme choice from the default shared preferences.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The theme the user picked in the settings: 0 light, 1 dark.
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    public static int getThemeMode(Context context) {
        // Stored as a string with default "0"; a non-numeric value throws NumberFormatException.
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("theme", "0"));
    }
}

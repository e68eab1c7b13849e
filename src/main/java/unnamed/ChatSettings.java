/*
 * Reads and writes the profile and search preferences in the default SharedPreferences, mapping
 * stored gender names to one-letter codes.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The profile and search filters as the search request sends them: gender codes "m", "f", or "u"
 * for none.
 */
public final class ChatSettings {

    private ChatSettings() {
    }

    private static String code(String gender) {
        // Example: "female" gives "f"; the default "none", or any other value, gives "u".
        return "male".equals(gender) ? "m" : "female".equals(gender) ? "f" : "u";
    }

    public static String getGenderCode(Context context) {
        // A missing "gender" reads as "none" and so gives "u".
        return code(PreferenceManager.getDefaultSharedPreferences(context).getString("gender", "none"));
    }

    public static String getSearchSex(Context context) {
        return code(PreferenceManager.getDefaultSharedPreferences(context).getString("search_gender", "none"));
    }

    public static void saveSearchGender(Context context, String gender) {
        // Stores the raw name, such as "male", which getSearchSex later maps to a code.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("search_gender", gender).apply();
    }

    public static void saveSearchAgeRange(Context context, int start, int end) {
        // Both bounds go into one edit, so they are applied together.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("search_age_start", start).putInt("search_age_end", end).apply();
    }
}

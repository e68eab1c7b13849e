/*
 * Every message goes to the debug log under the tag Ads.
 */
package unnamed;

import android.util.Log;

/** The ads log. */
public final class AdLog {
    public static void debug(String message) {
        Log.d("Ads", message);
    }
}

/*
 * Writes to Android's error log under the tag "Player", with the throwable's stack trace appended.
 */
package unnamed;

import android.util.Log;

/** Player logging. */
public final class Logs {

    private Logs() {
    }

    public static void error(String message, Throwable error) {
        Log.e("Player", message, error);
    }
}

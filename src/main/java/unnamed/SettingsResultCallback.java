/*
 * Result callback for the settings screen that rebuilds the calling activity.
 */
package unnamed;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * The settings screen's answer: back from the settings, the screen is made again, so a changed
 * theme takes effect.
 */
public final class SettingsResultCallback implements ActivityResultCallback<ActivityResult> {
    public final Activity activity;

    public SettingsResultCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Only RESULT_OK leads to recreate(); a cancelled or any other result leaves the current
        // screen as it is.
        if (result.getResultCode() == Activity.RESULT_OK) {
            activity.recreate();
        }
    }
}

/*
 * Handles the gallery pick result. It returns early on a cancel or a missing URI. Otherwise it
 * creates the activity's ImageFileHelper on first use, copies the picked content to a file and
 * passes that file to the activity's uploadImage.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import ru.seldaren.android.anonymouschat.ChatActivity;
import ru.seldaren.android.anonymouschat.R;

/**
 * The image picked in the gallery is copied into the app's folder and sent to the interlocutor.
 */
public final class PickImageResultCallback implements ActivityResultCallback<ActivityResult> {
    public final ChatActivity activity;

    public PickImageResultCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // The result intent and its data URI must both be present; a cancelled pick or an empty
        // intent does nothing.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null || result.getData().getData() == null) {
            return;
        }
        try {
            // The helper is created once and stored on the activity, so later picks reuse it.
            if (activity.imageFileHelper == null) {
                activity.imageFileHelper = new ImageFileHelper(activity);
            }
            activity.uploadImage(activity.imageFileHelper.copyToFile(result.getData().getData()));
        } catch (Exception e) {
            Toast.makeText(activity, R.string.error_image_open, Toast.LENGTH_LONG).show();
        }
    }
}

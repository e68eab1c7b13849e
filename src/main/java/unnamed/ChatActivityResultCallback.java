/*
 * Serves two callback roles from one object. As a tab-list provider it returns its source as a
 * non-null list. As an activity result callback it treats the source as the chat activity, copies
 * the captured camera image to a file and uploads it, showing an error toast if any step throws.
 */
package unnamed;

import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.List;

import ru.seldaren.android.anonymouschat.ChatActivity;

/**
 * source is a List for a() and a ChatActivity for onActivityResult; the wrong type throws
 * ClassCastException.
 */
public final class ChatActivityResultCallback implements com.yandex.div.core.view.tabs.a.g, ActivityResultCallback {
    public final Object source;

    public ChatActivityResultCallback(Object source) {
        this.source = source;
    }

    @Override
    public final List a() {
        List list = (List) this.source;
        NullChecks.checkParameter(list, "$list");
        return list;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ChatActivity activity = (ChatActivity) this.source;
        ActivityResult result = (ActivityResult) obj;
        activity.getClass();
        try {
            // The file helper is created on the first result and kept on the activity for later
            // calls.
            if (activity.imageFileHelper == null) {
                activity.imageFileHelper = new ImageFileHelper(activity);
            }
            activity.uploadImage(activity.imageFileHelper.copyToFile(activity.cameraImageUri));
        } catch (Exception e) {
            // 2131755100: error message string resource
            Toast.makeText(activity, 2131755100, Toast.LENGTH_LONG).show();
        }
    }
}

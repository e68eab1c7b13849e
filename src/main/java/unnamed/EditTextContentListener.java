/*
 * Its only decision is whether a read-permission request succeeds; it does not open or copy the
 * content itself.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

/**
 * Takes a keyboard's content commit for a Kis edit text, which declared the types it takes. When
 * the keyboard grants read permission on the content, the permission is taken first; if that
 * fails, the commit is declined, so the keyboard falls back to its own handling.
 */
public class EditTextContentListener implements InputConnectionCompat.OnCommitContentListener {

    public final View view;

    public EditTextContentListener(View view) {
        this.view = view;
    }

    @Override
    public boolean onCommitContent(InputContentInfoCompat info, int flags, Bundle opts) {
        // A permission request is needed only when the keyboard passed the grant flag; otherwise
        // the commit is accepted as it is.
        if ((flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                info.requestPermission();
            } catch (Exception e) {
                // Any exception from the request declines the commit.
                return false;
            }
        }
        // Returning true tells the input connection that the content was handled.
        return true;
    }
}

/*
 * Checks KisEditText and KisCompoundEditText the same way: creating an input connection has to
 * list PNG, GIF, JPEG and WebP as accepted content types in EditorInfo. A keyboard commit of one
 * of those types through that connection is accepted. A video type is refused.
 */
package ru.seldaren.android.widget.text;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KisEditTextTest {

    static boolean commit(InputConnection ic, EditorInfo editorInfo, String type) {
        // Wraps a content URI with a single MIME type and asks for read-permission granting; the
        // result is whether the connection took the content.
        return InputConnectionCompat.commitContent(ic, editorInfo, new InputContentInfoCompat(Uri.parse("content://kb/1"),
                new ClipDescription("", new String[] {type}), null), InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, null);
    }

    @Test
    public void keyboardImagesOfTheDeclaredTypesAreAccepted() {
        for (EditText view : new EditText[] {new KisEditText(RuntimeEnvironment.getApplication()),
                new KisCompoundEditText(RuntimeEnvironment.getApplication())}) {
            EditorInfo editorInfo = new EditorInfo();
            // onCreateInputConnection fills editorInfo, so it has to run before
            // getContentMimeTypes and commit read it.
            InputConnection ic = view.onCreateInputConnection(editorInfo);
            // assertArrayEquals also checks the order of the types, not just which ones are
            // present.
            assertArrayEquals(new String[] {"image/png", "image/gif", "image/jpeg", "image/webp"},
                    EditorInfoCompat.getContentMimeTypes(editorInfo));
            assertTrue(commit(ic, editorInfo, "image/gif"));
            // "video/mp4" is not among the declared types, so the commit returns false.
            assertFalse(commit(ic, editorInfo, "video/mp4"));
        }
    }
}

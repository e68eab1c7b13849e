/*
 * Compound edit text that also accepts images inserted from the keyboard. onCreateInputConnection
 * tells the input method which MIME types are accepted. It then wraps the connection so that
 * inserted content is handed to an EditTextContentListener made for this view.
 */
package ru.seldaren.android.widget.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import unnamed.EditTextContentListener;

public class KisCompoundEditText extends CompoundEditText
{

    /**
     * Read only when an input connection is created, so a replacement array applies from the next
     * connection on.
     */
    public String[] imageMimeTypes = new String[]{
            "image/png", "image/gif", "image/jpeg", "image/webp"
    };

    public interface CompoundKeyboardInputCallback { void onInput(); }

    public KisCompoundEditText(Context context) {
        super(context);
    }

    public KisCompoundEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KisCompoundEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection ic = super.onCreateInputConnection(editorInfo);
        // With no base connection there is nothing to wrap, and no MIME types are announced.
        if (ic == null)
            return null;

        EditorInfoCompat.setContentMimeTypes(editorInfo, imageMimeTypes);
        return InputConnectionCompat.createWrapper(ic, editorInfo,  new EditTextContentListener(this));
    }

    // the callback is not stored or used
    public void setKeyboardInputCallbackListener(CompoundKeyboardInputCallback callback) {
    }

    /**
     * Returns the live array, so editing its entries changes what later connections offer.
     */
    public String[] getImageMimeTypes() {
        return imageMimeTypes;
    }

    public void setImageMimeTypes(String[] imageMimeTypes) {
        this.imageMimeTypes = imageMimeTypes;
    }
}

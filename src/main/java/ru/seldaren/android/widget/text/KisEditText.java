/*
 * Plain edit text that lets the keyboard insert images. When the input method connects, it
 * announces imageMimeTypes in the EditorInfo. It then returns a wrapper around the base connection
 * whose inserted content goes to an EditTextContentListener for this view.
 */
package ru.seldaren.android.widget.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import unnamed.EditTextContentListener;

public class KisEditText extends AppCompatEditText
{

    /**
     * Consulted only in onCreateInputConnection; replacing it affects only connections created
     * later.
     */
    public String[] imageMimeTypes = new String[]{
            "image/png", "image/gif", "image/jpeg", "image/webp"
    };

    public interface KisKeyboardInputCallback { void onInput(); }

    public KisEditText(Context context) {
        super(context);
    }

    public KisEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KisEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection ic = super.onCreateInputConnection(editorInfo);

        // A null base connection is passed straight through, skipping the type announcement.
        if (ic == null)
            return null;

        EditorInfoCompat.setContentMimeTypes(editorInfo, imageMimeTypes);
        return InputConnectionCompat.createWrapper(ic, editorInfo,  new EditTextContentListener(this));
    }

    // the callback is not stored or used
    public void setKeyboardInputCallbackListener(KisKeyboardInputCallback callback) {
    }

    /**
     * Hands out the same array the field holds, not a copy.
     */
    public String[] getImageMimeTypes() {
        return imageMimeTypes;
    }

    public void setImageMimeTypes(String[] imageMimeTypes) {
        this.imageMimeTypes = imageMimeTypes;
    }
}

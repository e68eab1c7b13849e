/*
 * Builds a dialog around a single EditText. OK passes the current text to the listener, Cancel
 * just closes, and callers show dialog themselves.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

/**
 * Asks for a line of text; OK hands it to the listener.
 */
public final class InputDialog {

    public interface Listener {
        void onInput(String text);
    }

    public Listener listener;
    public final EditText input;
    public final Dialog dialog;

    public InputDialog(Context context, int titleRes) {
        input = new EditText(context);
        dialog = new AlertDialog.Builder(context).setTitle(titleRes).setView(input)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // The listener is read at click time, so it can be set after the dialog is
                    // built; with none set, OK only closes.
                    if (listener != null) {
                        listener.onInput(input.getText().toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).create();
    }

    public void setText(String text) {
        input.setText(text);
        // Puts the cursor at the end of the text, so typing adds to it.
        input.setSelection(input.getText().length());
    }
}

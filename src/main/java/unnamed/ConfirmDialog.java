/*
 * Builds the AlertDialog once in the constructor, and the caller shows it through dialog. Because
 * the positive-button handler reads listener only when clicked, the listener may be set at any
 * time before OK is pressed.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows a message; OK goes to the listener, cancel just closes.
 */
public final class ConfirmDialog {
    public DialogInterface.OnClickListener listener;
    public final Dialog dialog;

    public ConfirmDialog(Context context, String message) {
        dialog = new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // With no listener set, OK only closes the dialog.
                    if (listener != null) {
                        listener.onClick(d, which);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).create();
    }
}

/*
 * Wraps a non-cancelable AlertDialog whose only content is a ProgressBar; callers show and dismiss
 * the dialog themselves.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A spinner that stays while something is under way.
 */
public final class ProgressPopup {
    public final Dialog dialog;

    public ProgressPopup(Context context) {
        dialog = new AlertDialog.Builder(context).setView(new ProgressBar(context)).setCancelable(false).create();
    }
}

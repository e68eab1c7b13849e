/*
 * Builds the about box once, in the constructor; OK only closes it, and callers show dialog when
 * they need it.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import ru.seldaren.android.anonymouschat.R;

/**
 * What the app is.
 */
public final class InfoDialog {
    public final Dialog dialog;

    public InfoDialog(Context context) {
        dialog = new AlertDialog.Builder(context).setTitle(R.string.info).setMessage(R.string.info_text)
                .setPositiveButton(android.R.string.ok, null).create();
    }
}

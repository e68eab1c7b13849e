/*
 * Only dismisses the dialog; which button was pressed is ignored.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * OK on the blocked notice closes it.
 */
public final class BlockedDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Resets the activity's hello status to 0 and then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import ru.seldaren.android.anonymouschat.ConnectorActivity;

/**
 * Cancel on the update offer: the offer is not shown again until the next hello.
 */
public final class CancelUpdateListener implements DialogInterface.OnClickListener {
    public final ConnectorActivity activity;

    public CancelUpdateListener(ConnectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Resetting to 0 is what keeps the offer hidden until the next hello sets the status
        // again.
        activity.helloStatus = 0;
        dialog.dismiss();
    }
}

/*
 * Dialog button listener that passes the click to the activity's openAppStore, whatever the button
 * or the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import ru.seldaren.android.anonymouschat.ConnectorActivity;

/**
 * OK on the update offer: opens the app's store page.
 */
public final class UpdateListener implements DialogInterface.OnClickListener {
    public final ConnectorActivity activity;

    public UpdateListener(ConnectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openAppStore();
    }
}

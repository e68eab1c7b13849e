/*
 * On the dialog's button, opens the store page and then finishes the activity. Every button index
 * does the same thing.
 */
package unnamed;

import android.content.DialogInterface;

import ru.seldaren.android.anonymouschat.ConnectorActivity;

/**
 * OK on the must-update notice: opens the app's store page and leaves, since this version can't
 * chat.
 */
public final class NeedUpdateListener implements DialogInterface.OnClickListener {
    public final ConnectorActivity activity;

    public NeedUpdateListener(ConnectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The store page is opened while the activity is still running; finish then closes the
        // activity.
        activity.openAppStore();
        activity.finish();
    }
}

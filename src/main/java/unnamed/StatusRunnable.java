/*
 * Runnable that switches a ConnectorActivity's status views to the disconnected state.
 */
package unnamed;

import android.view.View;

import ru.seldaren.android.anonymouschat.ConnectorActivity;
import ru.seldaren.android.anonymouschat.R;

/**
 * On the UI thread after the connection was closed: the status area offers to connect again.
 */
public final class StatusRunnable implements Runnable {
    public final ConnectorActivity activity;
    public final int kind;

    public StatusRunnable(ConnectorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The progress area, disconnected text and action button are all shown before
        // onDisconnected runs, so that callback sees the status area already updated.
        activity.progressLayout.setVisibility(View.VISIBLE);
        activity.statusText.setText(R.string.disconnected);
        activity.actionButton.setVisibility(View.VISIBLE);
        activity.onDisconnected();
    }
}

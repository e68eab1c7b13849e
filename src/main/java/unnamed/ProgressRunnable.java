/*
 * Runnable that switches the connector screen to its failed state. It shows the progress area,
 * sets the failure text, reveals the action button and finally calls the activity's
 * onDisconnected.
 */
package unnamed;

import android.view.View;

import ru.seldaren.android.anonymouschat.ConnectorActivity;
import ru.seldaren.android.anonymouschat.R;

/**
 * On the UI thread after the connection attempts gave up: the status area says so and offers the
 * reconnect button.
 */
public final class ProgressRunnable implements Runnable {
    public final ConnectorActivity activity;
    public final int kind;

    public ProgressRunnable(ConnectorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * It changes views, so it must run on the UI thread.
     */
    @Override
    public void run() {
        activity.progressLayout.setVisibility(View.VISIBLE);
        activity.statusText.setText(R.string.connection_failed);
        activity.actionButton.setVisibility(View.VISIBLE);
        activity.onDisconnected();
    }
}

/*
 * Delegates to the activity's onBackPressed, so cancelling takes exactly the path a back press
 * takes.
 */
package unnamed;

import android.content.DialogInterface;

import ru.seldaren.android.anonymouschat.ChatActivity;

/**
 * Cancel on the give-up dialog: the search ends and the chat screen is left.
 */
public final class CancelSearchListener implements DialogInterface.OnClickListener {
    public final ChatActivity activity;

    public CancelSearchListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onBackPressed();
    }
}

/*
 * Dialog button handler that resets the activity's retry counter to zero and immediately requests
 * a new friend search.
 */
package unnamed;

import android.content.DialogInterface;

import ru.seldaren.android.anonymouschat.ChatActivity;

/**
 * OK on the give-up dialog: the search starts over with a fresh count of tries.
 */
public final class RetrySearchListener implements DialogInterface.OnClickListener {
    public final ChatActivity activity;

    public RetrySearchListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The counter is reset before the request, so the new search counts its tries from zero.
        activity.retryCount = 0;
        activity.requestFriendSearch();
    }
}

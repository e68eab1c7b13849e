/*
 * Click handler for the interlocutor info dialog; it only dismisses the dialog and leaves the
 * activity as it is.
 */
package unnamed;

import android.content.DialogInterface;

import ru.seldaren.android.anonymouschat.ChatActivity;

/**
 * OK on the interlocutor's info: it has been read.
 */
public final class InterlocutorInfoListener implements DialogInterface.OnClickListener {
    public final ChatActivity activity;

    public InterlocutorInfoListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

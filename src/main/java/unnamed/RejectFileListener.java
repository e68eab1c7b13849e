/*
 * Click handler for declining an offered file. It disables both buttons, then sends a
 * FileAcceptPack whose request carries the own user id, the peer's id, the file id and false.
 * Finally it marks the message in the action cache with state 2.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import ru.seldaren.android.anonymouschat.MessageAdapter;
import ru.seldaren.anonchat.connector.pack.impl.FileAcceptPack;

/**
 * Reject on an offered image: the sender is told and the offer is dropped (state 2).
 */
public final class RejectFileListener implements View.OnClickListener {
    public final MessageAdapter adapter;
    public final View acceptButton;
    public final View rejectButton;
    public final long userId;
    public final String fileId;
    public final TextView infoText;

    public RejectFileListener(MessageAdapter adapter, View acceptButton, View rejectButton, long userId,
            String fileId, TextView infoText) {
        this.adapter = adapter;
        this.acceptButton = acceptButton;
        this.rejectButton = rejectButton;
        this.userId = userId;
        this.fileId = fileId;
        this.infoText = infoText;
    }

    @Override
    public void onClick(View view) {
        // Both buttons are disabled before sending, so a second tap cannot send another answer.
        acceptButton.setEnabled(false);
        rejectButton.setEnabled(false);
        Connection connection = adapter.chatStore.sender;
        connection.send(null, new FileAcceptPack(new FileAcceptPack.Request(connection.userId, userId, fileId, false)));
        // The cache is updated right after send returns, without waiting for any server answer.
        adapter.chatStore.actionCache.updateMessageState(2, userId, fileId);
    }
}

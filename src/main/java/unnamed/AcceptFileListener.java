/*
 * Handles the Accept tap on an offered file: it locks the buttons, records the expected chunks and
 * sends the acceptance.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import ru.seldaren.android.anonymouschat.MessageAdapter;
import ru.seldaren.anonchat.connector.pack.impl.FileAcceptPack;

/**
 * Accept on an offered image: the sender is told, and the chunks are awaited; the progress runs
 * up to the offered number of chunks.
 */
public final class AcceptFileListener implements View.OnClickListener {
    public final MessageAdapter adapter;
    public final View acceptButton;
    public final View rejectButton;
    public final long userId;
    public final String fileId;
    public final int items;
    public final TextView infoText;

    public AcceptFileListener(MessageAdapter adapter, View acceptButton, View rejectButton, long userId,
            String fileId, int items, TextView infoText) {
        this.adapter = adapter;
        this.acceptButton = acceptButton;
        this.rejectButton = rejectButton;
        this.userId = userId;
        this.fileId = fileId;
        this.items = items;
        this.infoText = infoText;
    }

    @Override
    public void onClick(View view) {
        // Both buttons are disabled first, so a second tap cannot send a duplicate accept, or a
        // reject after the accept.
        acceptButton.setEnabled(false);
        rejectButton.setEnabled(false);
        // The incoming entry for fileId is expected to be in the file cache already; its chunk
        // count is set before the accept goes out.
        adapter.chatStore.fileCache.getIncoming(fileId).chunkCount = items;
        adapter.chatStore.actionCache.updateFileProgress(userId, fileId, items, null, false);
        Connection connection = adapter.chatStore.sender;
        // The request runs from our user id to the file's sender, with true for accepted.
        connection.send(new FileAcceptCallback(adapter.chatStore, userId, fileId, infoText),
                new FileAcceptPack(new FileAcceptPack.Request(connection.userId, userId, fileId, true)));
    }
}

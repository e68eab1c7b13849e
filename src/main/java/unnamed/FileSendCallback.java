/*
 * Handles the server's reply to an image offer: success does nothing, and failure marks the
 * message in the chat's action cache.
 */
package unnamed;

import ru.seldaren.android.anonymouschat.ChatActivity;
import ru.seldaren.anonchat.connector.pack.impl.FilePack;

/**
 * An image offer the server never answered: the transfer failed (state 5).
 */
public final class FileSendCallback implements PackCallback {
    public final ChatActivity activity;

    public FileSendCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object pack) {
    }

    @Override
    public void onFailure(BasePack pack) {
        // The failed pack still carries its request, and the request's recipient and file id are
        // what key the message to update.
        FilePack.Request request = (FilePack.Request) pack.request;
        activity.getChatManager().actionCache.updateMessageState(5, request.getToUserId(), request.getFileId());
    }
}

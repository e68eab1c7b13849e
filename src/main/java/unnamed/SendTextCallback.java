/*
 * Pack callback for an outgoing text. On success it reads the recipient and the message id from
 * the text pack's request and sets that message's status to 1 in the chat manager's action cache.
 */
package unnamed;

import ru.seldaren.android.anonymouschat.ChatActivity;
import ru.seldaren.anonchat.connector.pack.impl.TextPack;

/**
 * The server took the text: it counts as sent (status 1) until the server's answer and the
 * peer's confirm move it on.
 */
public final class SendTextCallback implements PackCallback {
    public final ChatActivity activity;

    public SendTextCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object pack) {
        TextPack.Request request = ((TextPack) pack).request;
        activity.getChatManager().actionCache.updateMessageStatus(1, request.getToUserId(), request.getMessageId());
    }

    /**
     * A failure leaves the message status unchanged.
     */
    @Override
    public void onFailure(BasePack pack) {
    }
}

/*
 * Deferred replay of one delivery-status update. It holds the chat, message and status, and hands
 * them to ChatActionCache when onActionsChanged fires.
 */
package unnamed;

/** Runs a delivery status update again once its chat has loaded. */
public final class StatusUpdateRetry extends PendingAction {

    public final ChatActionCache cache;
    public final Long sessionId;
    public final String messageId;
    public final int messageStatus;

    public StatusUpdateRetry(ChatActionCache cache, Long sessionId, String messageId, int messageStatus) {
        super(true);
        this.cache = cache;
        this.sessionId = sessionId;
        this.messageId = messageId;
        this.messageStatus = messageStatus;
    }

    @Override
    public void onActionsChanged() {
        // Arguments go to the cache in the order status, session, message.
        cache.updateMessageStatus(messageStatus, sessionId, messageId);
    }
}

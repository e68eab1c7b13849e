/*
 * Deferred replay of one file-state update. It holds the chat, message and state, and hands them
 * to ChatActionCache when onActionsChanged fires.
 */
package unnamed;

/** Runs a file state update again once its chat has loaded. */
public final class StateUpdateRetry extends PendingAction {

    public final ChatActionCache cache;
    public final Long sessionId;
    public final String messageId;
    public final int messageState;

    public StateUpdateRetry(ChatActionCache cache, Long sessionId, String messageId, int messageState) {
        super(true);
        this.cache = cache;
        this.sessionId = sessionId;
        this.messageId = messageId;
        this.messageState = messageState;
    }

    @Override
    public void onActionsChanged() {
        // Arguments go to the cache in the order state, session, message.
        cache.updateMessageState(messageState, sessionId, messageId);
    }
}

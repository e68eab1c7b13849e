/*
 * Contract for chat-change callbacks, notified either for all actions or for one message by id.
 */
package unnamed;

/** Told when chats change. A done listener is taken out as it runs, so it runs once. */
public interface PendingActionListener {

    boolean isDone();

    void onActionsChanged();

    void onActionChanged(String messageId);
}

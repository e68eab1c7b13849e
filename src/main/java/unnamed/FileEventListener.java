/*
 * Turns the store's generic action callbacks into chat terms: a change to all actions becomes
 * onChanged, a change to one becomes onFileReady for that message id.
 */
package unnamed;

/**
 * The chat screen's listener on the chat store: a change of one message, or of the whole chat.
 */
public abstract class FileEventListener extends PendingAction {

    public FileEventListener(boolean done) {
        super(done);
    }

    public abstract void onFileReady(String messageId);

    public abstract void onChanged();

    @Override
    public void onActionsChanged() {
        onChanged();
    }

    @Override
    public void onActionChanged(String messageId) {
        onFileReady(messageId);
    }
}

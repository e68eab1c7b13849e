/*
 * Adapter base for PendingActionListener whose done flag is fixed when the object is built.
 */
package unnamed;

/**
 * A listener queued in ChatActionCache. One-shot retries override onActionsChanged only; a change
 * of one message runs them too.
 */
public abstract class PendingAction implements PendingActionListener {

    /**
     * Final, so an instance is either always one-shot or always kept.
     */
    public final boolean done;

    public PendingAction(boolean done) {
        this.done = done;
    }

    @Override
    public boolean isDone() {
        return done;
    }

    @Override
    public void onActionsChanged() {
    }

    @Override
    public void onActionChanged(String messageId) {
        // A per-message change falls back to the whole-set hook, so subclasses need only one
        // override.
        onActionsChanged();
    }
}

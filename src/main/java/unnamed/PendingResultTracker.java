package unnamed;

/** Keeps the pending results an ApiCallback reports to. */
public interface PendingResultTracker {
}

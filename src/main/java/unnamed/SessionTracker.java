package unnamed;

/** Tracks the measurement sessions for the app state tracker. */
public interface SessionTracker {
}

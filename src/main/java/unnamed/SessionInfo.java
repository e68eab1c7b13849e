package unnamed;

/** A session that a time is recorded for. */
public interface SessionInfo {
}

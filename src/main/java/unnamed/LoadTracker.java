package unnamed;

/** Marker. */
public interface LoadTracker {
}

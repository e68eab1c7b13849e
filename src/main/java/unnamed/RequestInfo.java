package unnamed;

/** Marker. */
public interface RequestInfo {
}

package unnamed;

/** Marker. */
public interface LoadListener {
}

package unnamed;

/** Marker. */
public interface SignalSet {
}

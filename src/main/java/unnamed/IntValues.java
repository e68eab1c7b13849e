package unnamed;

/** Marker. */
public interface IntValues {
}

package unnamed;

/** Marker. */
public interface Session {
}

package unnamed;

/** Marker. */
public interface AdRequest2 {
}

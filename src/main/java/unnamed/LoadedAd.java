package unnamed;

/** Marker. */
public interface LoadedAd {
}

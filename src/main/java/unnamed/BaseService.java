package unnamed;

/** Marker. */
public interface BaseService {
}

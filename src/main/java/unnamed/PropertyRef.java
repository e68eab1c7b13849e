package unnamed;

/** Marker of a reference to a property of type R. */
public interface PropertyRef<R> {
}

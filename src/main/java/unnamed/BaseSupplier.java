package unnamed;

/** Marker of the functions that return an R. */
public interface BaseSupplier<R> {
}

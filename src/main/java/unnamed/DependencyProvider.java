/*
 * Supplies a value of type T on demand through provide().
 */
package unnamed;

/** Provides a value. */
public interface DependencyProvider<T> {
    T provide();
}

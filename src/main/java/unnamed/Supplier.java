/*
 * Generic one-method source of a value, read through get.
 */
package unnamed;

/** Supplies a value. */
public interface Supplier<T> {
    T get();
}

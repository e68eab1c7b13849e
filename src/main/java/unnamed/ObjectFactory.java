/*
 * Single-method factory; whether create returns a new or a shared object is up to the
 * implementation.
 */
package unnamed;

/** Creates an object. */
public interface ObjectFactory {
    Object create();
}

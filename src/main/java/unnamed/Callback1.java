/*
 * An untyped function, usable as a lambda; callers cast the argument and the result.
 */
package unnamed;

/** A function of one argument. */
public interface Callback1 {
    Object invoke(Object value);
}

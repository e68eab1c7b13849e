/*
 * An untyped function, usable as a lambda; callers cast the arguments and the result.
 */
package unnamed;

/** A function of two arguments. */
public interface Callback2 {
    Object invoke(Object first, Object second);
}

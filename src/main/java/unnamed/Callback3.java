/*
 * An untyped function, used by the blur validator; callers cast every argument and the result.
 */
package unnamed;

/** A function of three arguments. */
public interface Callback3 {
    Object invoke(Object first, Object second, Object third);
}

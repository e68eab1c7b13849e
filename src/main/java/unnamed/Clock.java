/*
 * A single-method time source; each implementation chooses the clock behind now().
 */
package unnamed;

/** Tells the time in milliseconds. */
public interface Clock {
    long now();
}

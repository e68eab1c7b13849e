/*
 * Mutable box for one value of any type; starts null.
 */
package unnamed;

/** The last state that was sent. */
public final class StateHolder {
    public Object value;
}

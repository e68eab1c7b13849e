/*
 * Reports the id of the state currently selected.
 */
package unnamed;

/** Tells which state a state Div is in. */
public interface StateResolver {
    String getStateId();
}

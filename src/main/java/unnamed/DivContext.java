/*
 * Looks up a boolean of the Div by name, such as a separator position's flag.
 */
package unnamed;

/** The current values of a Div. */
public interface DivContext {
    boolean getBoolean(String name);
}

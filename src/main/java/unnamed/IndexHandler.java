/*
 * A single callback that takes an int index.
 */
package unnamed;

/** Handles an index. */
public interface IndexHandler {
    void handle(int index);
}

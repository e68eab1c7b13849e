/*
 * Single-method predicate over any object.
 */
package unnamed;

public interface ValueFilter {
    boolean accept(Object value);
}

/*
 * Wraps whatever value a load produced, without a type.
 */
package unnamed;

/** The result of an ad load. */
public interface AdResult {
    Object getValue();
}

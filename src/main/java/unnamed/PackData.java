/*
 * Subclasses need a no-argument constructor of any access, since PackParser makes it accessible
 * and calls it.
 */
package unnamed;

/**
 * Base of every request, response and nested value of a pack. The codec fills the fields that carry
 * {@link PackField} or {@link FieldIndex} and makes nested values with their no-argument constructor.
 */
public class PackData {
    public PackData() {
    }
}

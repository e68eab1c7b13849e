/*
 * Immutable pair of a string value and an int kind.
 */
package unnamed;

/** A value and its kind. */
public final class ValueWrapper {
    public final String value;
    public final int kind;

    public ValueWrapper(String value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}

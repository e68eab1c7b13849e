/*
 * Each converter takes an untyped JSON value and returns a typed one, or null on a type mismatch.
 * ANY_TO_BOOLEAN keeps true as true, turns the number 1 into TRUE and 0 into FALSE, and gives null
 * for the string "true".
 */
package unnamed;

/** Converters of raw JSON values; null when the value doesn't convert. */
public final class Converters {
    /**
     * Fractional numbers are truncated: 2.9 gives 2.
     */
    public static final Callback1 TO_INT = v -> v instanceof Number ? ((Number) v).intValue() : null;
    public static final Callback1 NUMBER_TO_DOUBLE = v -> v instanceof Number ? ((Number) v).doubleValue() : null;
    /** A boolean, or the numbers 1 and 0. */
    public static final Callback1 ANY_TO_BOOLEAN = v -> v instanceof Boolean ? v : NullChecks.equal(v, 1) ? Boolean.TRUE : NullChecks.equal(v, 0) ? Boolean.FALSE : null;

    private Converters() {
    }
}

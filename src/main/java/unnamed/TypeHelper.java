/*
 * Pairs a default value with a predicate and answers whether a value passes that predicate.
 */
package unnamed;

/** The type a value must have: a value of the type and the check. */
public final class TypeHelper {
    public final Object typeDefault;
    private final Callback1 check;

    public TypeHelper(Object typeDefault, Callback1 check) {
        this.typeDefault = typeDefault;
        this.check = check;
    }

    public boolean isTypeValid(Object value) {
        // Anything but a Boolean TRUE from the check, null included, counts as invalid.
        return Boolean.TRUE.equals(check.invoke(value));
    }
}

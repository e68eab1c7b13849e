/*
 * Returns its argument unchanged and throws NullPointerException with a fixed message when it is
 * null.
 */
package unnamed;

/**
 * Guard for values that must be there.
 */
public final class Checks {

    private Checks() {
    }

    public static <T> T notNull(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable method");
        }
        return value;
    }
}

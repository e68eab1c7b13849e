/*
 * Enum range check that accepts only 0, 1 and 2: these map to 1, 2 and 3, and any other value maps
 * to 0 and fails.
 */
package unnamed;

public final class ValueVerifier implements EnumVerifier {
    public static final ValueVerifier INSTANCE;

    @Override
    public final boolean isInRange(final int n) {
        int value;
        if (n != 0) {
            value = 2;
            if (n != 1) {
                value = n != 2 ? 0 : 3;
            }
        } else {
            value = 1;
        }
        return value != 0;
    }

    static {
        INSTANCE = new ValueVerifier();
    }
}

/*
 * Holds one static int constant, ZERO, which is set to 0 during class initialization.
 */
package unnamed;

public final class Constants {
    public static final int ZERO;

    static {
        final int zero = 0;
        ZERO = zero;
        int value = ConstantTable.VALUE;
    }
}

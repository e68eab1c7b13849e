/*
 * A holder of one int constant; the private constructor prevents instances.
 */
package unnamed;

public final class ConstantTable {
    public static final int VALUE = 0;

    private ConstantTable() {
    }
}

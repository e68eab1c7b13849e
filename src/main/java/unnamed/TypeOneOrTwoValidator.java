/*
 * Enum value check accepting only 1 and 2; every other integer, including 0, is out of range.
 */
package unnamed;

public final class TypeOneOrTwoValidator implements EnumVerifier {
    public static final TypeOneOrTwoValidator INSTANCE = new TypeOneOrTwoValidator();

    @Override
    public final boolean isInRange(int i) {
        return i == 1 || i == 2;
    }
}

package unnamed;

/**
 * Accepts only 1 and 2; zero, negatives and all other values fail.
 */
public final class TypeOneOrTwoValidator implements IntValidator {
    public static final TypeOneOrTwoValidator INSTANCE = new TypeOneOrTwoValidator();

    @Override
    public final boolean isValid(int i) {
        return i == 1 || i == 2;
    }
}

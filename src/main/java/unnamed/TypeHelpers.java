/*
 * Shared checks for three boxed types, each with a zero-like default that passes its own check.
 */
package unnamed;

public final class TypeHelpers {
    /**
     * Only an Integer passes; a Long such as 5L fails.
     */
    public static final TypeHelper INT = new TypeHelper(0, v -> v instanceof Integer);
    /**
     * Integer 0 fails here; only a boxed Double such as 0.0 passes.
     */
    public static final TypeHelper DOUBLE = new TypeHelper(0.0, v -> v instanceof Double);
    public static final TypeHelper BOOLEAN = new TypeHelper(false, v -> v instanceof Boolean);

    private TypeHelpers() {
    }
}

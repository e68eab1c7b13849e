/*
 * Static helpers that throw NullPointerException with a message naming the parameter or
 * expression, plus an equality test that accepts null on either side.
 */
package unnamed;

/**
 * Null checks of parameters and expressions, and a null-safe equality.
 */
public final class NullChecks {

    private NullChecks() {
    }

    public static void checkParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkExpression(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static boolean equal(Object a, Object b) {
        // equal(null, null) is true and equal(null, "x") is false. equal("x", null) asks
        // "x".equals(null), which is false.
        return a == null ? b == null : a.equals(b);
    }
}

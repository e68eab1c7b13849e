/*
 * Static helper that starts a builder from a given string.
 */
package unnamed;

public final class StringBuilderStart {
    private StringBuilderStart() {
    }

    public static StringBuilder begin(String s) {
        return new StringBuilder(s);
    }
}

/*
 * Static helper; the capacity is only a starting size, and the builder grows past it.
 */
package unnamed;

public final class StringBuilders {
    private StringBuilders() {
    }

    /** A builder of the given capacity that starts with the given text. */
    public static StringBuilder withCapacity(int capacity, String start) {
        return new StringBuilder(capacity).append(start);
    }
}

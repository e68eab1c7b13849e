/*
 * Appends a long and an end character, then returns the builder's text.
 */
package unnamed;

public final class StringBuilderLongEnd {
    private StringBuilderLongEnd() {
    }

    public static String endWithLong(StringBuilder sb, long value, char end) {
        return sb.append(value).append(end).toString();
    }
}

/*
 * Static helpers that finish a builder and return its text.
 */
package unnamed;

public final class StringBuilderEnd {
    private StringBuilderEnd() {
    }

    public static String endWithNumber(StringBuilder sb, int value, char end) {
        // A builder holding "id=", given 7 and ',', gives "id=7,"; sb itself is changed too.
        return sb.append(value).append(end).toString();
    }

    public static String endWithQuoted(StringBuilder sb, String value, char quote, char end) {
        return sb.append(value).append(quote).append(end).toString();
    }
}

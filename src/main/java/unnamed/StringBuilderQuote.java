/*
 * Static helper for writing quoted fields, one after another, into the caller's builder.
 */
package unnamed;

public final class StringBuilderQuote {
    private StringBuilderQuote() {
    }

    /** Appends the value, its closing quote and the label of the next field. */
    public static void appendQuoted(StringBuilder sb, String value, char quote, String next) {
        sb.append(value).append(quote).append(next);
    }
}

/*
 * Static helper that appends four strings in order, with no separator.
 */
package unnamed;

public final class StringAppender {
    private StringAppender() {
    }

    public static void append(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }
}

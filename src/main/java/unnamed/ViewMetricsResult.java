/*
 * Parses the text once, in the constructor, into four final longs.
 */
package unnamed;

/** View metrics read from their text: up to four comma-separated numbers; missing ones are 0. */
public final class ViewMetricsResult {
    public final long first;
    public final long second;
    public final long third;
    public final long fourth;

    public ViewMetricsResult(String metrics) {
        long[] values = new long[4];
        String[] parts = metrics.split(",");
        // At most four parts are read: "10, 20,30" gives 10, 20, 30 and 0, and parts past the
        // fourth are ignored.
        for (int i = 0; i < Math.min(parts.length, 4); i++) {
            // trim allows spaces around each number; a part that is not a long makes parseLong
            // throw NumberFormatException.
            values[i] = Long.parseLong(parts[i].trim());
        }
        first = values[0];
        second = values[1];
        third = values[2];
        fourth = values[3];
    }
}

/*
 * Sizes a hash map for a known entry count, assuming a 0.75 load factor.
 */
package unnamed;

public class MapsBase {
    /** A hash map capacity that holds size entries without growing. */
    public static int mapCapacity(int size) {
        if (size < 3) {
            return size + 1;
        }
        // For 12 entries: 12 / 0.75 + 1 = 17. For 2 entries the result is 3. From 2^30 upward it
        // is Integer.MAX_VALUE.
        return size < (1 << 30) ? (int) (size / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }
}

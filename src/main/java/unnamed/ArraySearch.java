/*
 * Binary search over the sorted prefix of a long array.
 */
package unnamed;

public final class ArraySearch {

    private ArraySearch() {
    }

    /** The index of key among the first size sorted keys, or ~(insertion point) when absent. */
    public static int binarySearch(long[] keys, int size, long key) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            // The unsigned shift halves the sum correctly even if lo + hi overflows int.
            int mid = (lo + hi) >>> 1;
            if (keys[mid] < key) {
                lo = mid + 1;
            } else if (keys[mid] > key) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        // Example: for keys 2, 5, 9 and key 6, the loop ends with lo at 2, so the result is ~2,
        // which is -3.
        return ~lo;
    }
}

/*
 * Keeps keys ascending in one array and values at matching indexes in another; both arrays start
 * at 10 slots and double when full. put and remove find slots by binary search over the first size
 * keys. put compacts away marked slots before it inserts.
 */
package unnamed;

import java.util.Arrays;

/**
 * Values by sorted long keys. remove() only marks the slot; compact() drops marked slots, and
 * callers compact before they search keys.
 */
public final class LongKeyedArray<E> {

    private static final Object DELETED = new Object();

    public boolean hasGarbage;
    public long[] keys = new long[10];
    public Object[] values = new Object[10];
    public int size;

    public void put(long key, E value) {
        if (hasGarbage) {
            compact();
        }
        // A negative result is taken as the complement of the insertion point. With keys [3, 7],
        // putting 5 gives ~1, so 7 shifts to index 2 and 5 lands at index 1.
        int i = ArraySearch.binarySearch(keys, size, key);
        if (i >= 0) {
            values[i] = value;
            return;
        }
        i = ~i;
        if (size == keys.length) {
            // Capacity goes from 10 to 20 to 40; since it starts at 10, it never doubles from
            // zero.
            keys = Arrays.copyOf(keys, size * 2);
            values = Arrays.copyOf(values, size * 2);
        }
        System.arraycopy(keys, i, keys, i + 1, size - i);
        System.arraycopy(values, i, values, i + 1, size - i);
        keys[i] = key;
        values[i] = value;
        size++;
    }

    public void remove(long key) {
        int i = ArraySearch.binarySearch(keys, size, key);
        // Removing a missing or already removed key changes nothing and leaves hasGarbage as it
        // was.
        if (i >= 0 && values[i] != DELETED) {
            values[i] = DELETED;
            hasGarbage = true;
        }
    }

    public void compact() {
        int n = 0;
        for (int i = 0; i < size; i++) {
            if (values[i] != DELETED) {
                keys[n] = keys[i];
                values[n++] = values[i];
            }
        }
        // Nulling the freed tail drops the array's references to removed values.
        Arrays.fill(values, n, size, null);
        size = n;
        hasGarbage = false;
    }
}

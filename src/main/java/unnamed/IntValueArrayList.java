/*
 * A growable int list over an array plus a used size; EMPTY is one shared instance marked
 * immutable.
 */
package unnamed;

/** A message's int list over an array; EMPTY is the shared empty list, which does not change. */
public final class IntValueArrayList extends ProtoListBase implements IntValues {
    public static final IntValueArrayList EMPTY = new IntValueArrayList(new int[0], 0);

    static {
        // Sets the flag inherited from ProtoListBase that marks the shared instance immutable.
        EMPTY.mutable = false;
    }

    public int[] elements;
    public int size;

    public IntValueArrayList(int[] elements, int size) {
        this.elements = elements;
        this.size = size;
    }

    public void addInt(int value) {
        if (size == elements.length) {
            // Grows to twice the size plus one, so a zero-length array grows to 1, then 3, then 7.
            elements = java.util.Arrays.copyOf(elements, size * 2 + 1);
        }
        elements[size++] = value;
    }
}

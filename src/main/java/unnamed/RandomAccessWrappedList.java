/*
 * Adds only the RandomAccess marker, so index-based algorithms treat the wrapper like its
 * delegate; all behaviour comes from WrappedList.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

/** A WrappedList over a RandomAccess list, keeping that marker. */
public class RandomAccessWrappedList extends WrappedList implements RandomAccess {

    public RandomAccessWrappedList(ListMultimapBase multimap, Object key, List delegate, WrappedList ancestor) {
        super(multimap, key, delegate, ancestor);
    }
}

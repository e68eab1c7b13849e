/*
 * Subclasses supply only iterator(), and size() walks it in full.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

/** A set view whose size is counted through its own iterator. */
public abstract class AbstractSetView extends AbstractSet {

    /**
     * Each call costs one full pass, and the iterator must come to an end.
     */
    @Override
    public int size() {
        int size = 0;
        for (Iterator it = iterator(); it.hasNext(); it.next()) {
            size++;
        }
        return size;
    }
}

/*
 * Walks the backing map's entries and remembers the last value collection, so that remove() can
 * adjust the multimap's total count.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/** Iterates the asMap view's entries as live lists; remove() drops a key's values from the multimap. */
public final class EntryIterator implements Iterator<Map.Entry> {
    private final AsMapView view;
    private final Iterator<Map.Entry> entries;
    private Collection current;

    public EntryIterator(AsMapView view) {
        this.view = view;
        this.entries = view.map.entrySet().iterator();
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Map.Entry next() {
        Map.Entry entry = entries.next();
        // Remembered for remove(), while the caller receives the entry as wrapped by
        // wrapEntry(..).
        current = (Collection) entry.getValue();
        return view.wrapEntry(entry);
    }

    @Override
    public void remove() {
        // remove() without a preceding next(), or twice in a row, throws as the Iterator contract
        // requires.
        if (current == null) {
            throw new IllegalStateException();
        }
        entries.remove();
        // Example: removing a key with 3 values lowers totalSize by 3. This must happen before
        // clear(), which would make size() return 0.
        view.multimap.totalSize -= current.size();
        current.clear();
        current = null;
    }
}

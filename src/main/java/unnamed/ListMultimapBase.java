/*
 * Keeps each key's value collection in a map the caller supplies, plus a running count of all
 * values. clearAll empties both. createKeySet builds a live key view over the same map through
 * AsMapView and EntryIterator.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/** A multimap kept as a map from each key to its list of values, with the count of all values. */
public abstract class ListMultimapBase {
    public final Map map;
    /**
     * Counts values across all keys, not keys; clearAll sets it back to 0.
     */
    public int totalSize;
    public Set cachedKeySet;

    protected ListMultimapBase(Map map) {
        this.map = map;
    }

    public void clearAll() {
        // Each collection is emptied before the map drops it, so anyone still holding one sees it
        // empty.
        for (Object values : map.values()) {
            ((Collection) values).clear();
        }
        map.clear();
        totalSize = 0;
    }

    /** Keys as a live set: removing a key removes its values and lowers totalSize. */
    public Set createKeySet() {
        AsMapView view = new AsMapView(this, map);
        return new AbstractSet() {
            @Override
            public int size() {
                // Counts keys, not values: with a→[1, 2] and b→[3], size is 2 while totalSize is
                // 3.
                return map.size();
            }

            @Override
            public Iterator iterator() {
                EntryIterator entries = new EntryIterator(view);
                return new Iterator() {
                    @Override
                    public boolean hasNext() {
                        return entries.hasNext();
                    }

                    @Override
                    public Object next() {
                        return entries.next().getKey();
                    }

                    @Override
                    public void remove() {
                        // As with any Iterator, next must come before remove; the call goes
                        // straight to the entry iterator.
                        entries.remove();
                    }
                };
            }
        };
    }
}

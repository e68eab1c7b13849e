/*
 * Presents a list multimap as a Map from each key to its list of values. Lookups, size, equality
 * and text go to the backing map, while the values it hands out are wrapped in list views built
 * from the multimap and key. remove keeps the multimap's running total of values in step with what
 * it drops, and keySet reuses the multimap's own cached key set.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;
import java.util.Set;

import javax.annotation.CheckForNull;

public class AsMapView extends MapViewBase {
    public final ListMultimapBase multimap;
    /**
     * Backing map from key to value collection; clear checks by identity whether it is the
     * multimap's own map.
     */
    public final transient Map map;

    /**
     * Builds an entry whose value is a list view over the entry's collection, random-access when
     * the underlying list is, so callers keep the same list traits.
     */
    public final KeyValueEntry wrapEntry(Map.Entry entry) {
        Object key = entry.getKey();
        ListMultimapBase multimap = this.multimap;
        Collection collection = (Collection) entry.getValue();
        SuppliedListMultimap listMultimap = (SuppliedListMultimap) multimap;
        // getClass only forces a NullPointerException when the multimap is null.
        listMultimap.getClass();
        List list = (List) collection;
        WrappedList wrapped = list instanceof RandomAccess ? new RandomAccessWrappedList(listMultimap, key, list, null) : new WrappedList(listMultimap, key, list, null);
        return new KeyValueEntry<>(key, wrapped);
    }

    @Override
    public final void clear() {
        Map map = this.map;
        ListMultimapBase multimap = this.multimap;
        // Clearing the whole backing map is cheaper than removing entry by entry
        if (map == multimap.map) {
            multimap.clearAll();
            return;
        }
        // Otherwise the map is a different one, so entries are removed one at a time through an
        // iterator over this view.
        EntryIterator entryIterator = new EntryIterator(this);
        while (entryIterator.hasNext()) {
            entryIterator.next();
            entryIterator.remove();
        }
    }

    @Override
    public final boolean containsKey(@CheckForNull Object obj) {
        Map map = this.map;
        map.getClass();
        // Keys of the wrong type, or null keys the map rejects, count as absent instead of
        // throwing.
        try {
            return map.containsKey(obj);
        } catch (ClassCastException | NullPointerException unused) {
            return false;
        }
    }

    @Override
    public final boolean equals(@CheckForNull Object obj) {
        // Equality and hash code both delegate to the backing map, so this view equals any map
        // with the same keys and value collections.
        return this == obj || this.map.equals(obj);
    }

    @Override
    @CheckForNull
    public final Object get(@CheckForNull Object obj) {
        Map map = this.map;
        map.getClass();
        Object value = null;
        try {
            value = map.get(obj);
        } catch (ClassCastException | NullPointerException unused) {
        }
        Collection collection = (Collection) value;
        // A missing key yields null, not an empty list.
        if (collection == null) {
            return null;
        }
        SuppliedListMultimap multimap = (SuppliedListMultimap) this.multimap;
        multimap.getClass();
        if (collection instanceof RandomAccess) {
            return new RandomAccessWrappedList(multimap, obj, (List) collection, null);
        }
        return new WrappedList(multimap, obj, (List) collection, null);
    }

    @Override
    public final int hashCode() {
        return this.map.hashCode();
    }

    @Override
    public Set keySet() {
        ListMultimapBase multimap = this.multimap;
        // The multimap's key set is created on first request and cached on the multimap, so later
        // calls from any view get the same set.
        Set set = multimap.cachedKeySet;
        if (set == null) {
            set = multimap.createKeySet();
            multimap.cachedKeySet = set;
        }
        return set;
    }

    @Override
    @CheckForNull
    public final Object remove(@CheckForNull Object obj) {
        // The key's entry leaves the backing map first; the old collection object is then emptied
        // in place.
        Collection collection = (Collection) this.map.remove(obj);
        if (collection == null) {
            return null;
        }
        // Hand back a fresh copy and empty the live collection
        Collection values = (Collection) ((SuppliedListMultimap) this.multimap).factory.create();
        values.addAll(collection);
        ListMultimapBase multimap = this.multimap;
        // The total drops by the size the collection had before clearing; e.g. removing a key with
        // 3 values lowers totalSize by 3 and returns a new 3-element collection from the factory.
        multimap.totalSize -= collection.size();
        collection.clear();
        return values;
    }

    @Override
    public final int size() {
        return this.map.size();
    }

    @Override
    public final String toString() {
        return this.map.toString();
    }

    public AsMapView(ListMultimapBase multimap, Map map) {
        this.multimap = multimap;
        this.map = map;
    }

}

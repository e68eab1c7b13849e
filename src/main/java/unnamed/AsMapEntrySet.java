/*
 * Entry-set view of an AsMapView's map, with iteration handled by EntryIterator. Lookups go
 * through AsMapView.map, while removal works on the underlying ListMultimapBase map. Removal drops
 * a key's whole collection and lowers totalSize by that collection's size, so the running count
 * matches the remaining values.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

public final class AsMapEntrySet extends AbstractSetView {
    public final AsMapView multimap;

    public AsMapEntrySet(AsMapView multimap) {
        this.multimap = multimap;
    }

    @Override
    public final boolean contains(@CheckForNull Object o) {
        Collection entrySet = multimap.map.entrySet();
        // getClass throws NullPointerException before the try if the entry set is null.
        entrySet.getClass();
        boolean contained = false;
        try {
            contained = entrySet.contains(o);
            return contained;
        } catch (ClassCastException | NullPointerException ignored) {
            return contained;
        }
    }

    @Override
    public final Iterator<Map.Entry> iterator() {
        return new EntryIterator(multimap);
    }

    @Override
    public final boolean remove(@CheckForNull Object o) {
        // A true result means o matched an entry, which the cast below relies on.
        if (!contains(o)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) o;
        entry.getClass();
        AsMapView asMapKeySet = this.multimap;
        ListMultimapBase mapContainer = asMapKeySet.multimap;
        Object key = entry.getKey();
        Map map = mapContainer.map;
        map.getClass();
        Object removed = null;
        try {
            // If the map rejects the key, removed stays null, totalSize is unchanged and true is
            // still returned.
            removed = map.remove(key);
        } catch (ClassCastException | NullPointerException ignored) {
        }
        Collection collection = (Collection) removed;
        if (collection != null) {
            int size = collection.size();
            collection.clear();
            // For example, removing a key whose collection holds 3 values drops totalSize from 10
            // to 7.
            mapContainer.totalSize -= size;
        }
        return true;
    }
}

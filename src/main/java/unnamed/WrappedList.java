/*
 * Adapts one key's list so that changes in size also update the owning multimap. Each add or
 * remove moves totalSize by one and keeps the key in the map exactly while its list has elements.
 * AbstractList routes add(Object), iterator removal and clear through add(int, Object) and
 * remove(int), so those calls stay consistent too.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

/**
 * Live view of one key's values: changes go to the backing list and keep the multimap's totalSize; the key leaves
 * the map when its list empties and comes back with the next value.
 */
public class WrappedList extends AbstractList {
    public final ListMultimapBase multimap;
    public final Object key;
    public final List delegate;
    /**
     * When set, whether the key is in the map depends on the ancestor's list, not this one.
     */
    public final WrappedList ancestor;

    public WrappedList(ListMultimapBase multimap, Object key, List delegate, WrappedList ancestor) {
        this.multimap = multimap;
        this.key = key;
        this.delegate = delegate;
        this.ancestor = ancestor;
    }

    @Override
    public Object get(int index) {
        return delegate.get(index);
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public Object set(int index, Object element) {
        // set replaces in place, so neither totalSize nor the map changes.
        return delegate.set(index, element);
    }

    @Override
    public void add(int index, Object element) {
        // Checked before adding, so the key goes back into the map exactly when its first element
        // arrives.
        boolean wasEmpty = delegate.isEmpty();
        delegate.add(index, element);
        multimap.totalSize++;
        if (wasEmpty) {
            addToMap();
        }
    }

    @Override
    public Object remove(int index) {
        Object removed = delegate.remove(index);
        multimap.totalSize--;
        // Removing the only element of [a] drops totalSize by one and takes the key out of the
        // map.
        removeIfEmpty();
        return removed;
    }

    private void removeIfEmpty() {
        if (ancestor != null) {
            ancestor.removeIfEmpty();
        } else if (delegate.isEmpty()) {
            multimap.map.remove(key);
        }
    }

    private void addToMap() {
        if (ancestor != null) {
            ancestor.addToMap();
        } else {
            multimap.map.put(key, delegate);
        }
    }
}

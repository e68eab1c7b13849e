/*
 * Unmodifiable key-value pair that takes its equality, hashing and toString from
 * SimpleImmutableEntry; setValue throws UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractMap;

/** An unmodifiable map entry. */
public class KeyValueEntry<K, V> extends AbstractMap.SimpleImmutableEntry<K, V> {

    public KeyValueEntry(K key, V value) {
        super(key, value);
    }
}

/*
 * Builds insertion-ordered maps from key-value pairs, sizing each LinkedHashMap with
 * MapsBase.mapCapacity so the pairs fit.
 */
package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class MapUtils extends MapsBase {
    public static final Map mapOf(KeyValuePair... pairs) {
        Map map;
        // With no pairs, mapOf returns the shared EmptyMaps.INSTANCE, while linkedMapOf always
        // allocates a new map.
        if (pairs.length > 0) {
            LinkedHashMap linkedHashMap = new LinkedHashMap(MapsBase.mapCapacity(pairs.length));
            map = linkedHashMap;
            putPairs(linkedHashMap, pairs);
        } else {
            map = EmptyMaps.INSTANCE;
        }
        return map;
    }

    public static final void putPairs(HashMap map, KeyValuePair[] pairs) {
        for (KeyValuePair pair : pairs) {
            // A later pair with an equal key replaces the earlier value, but the key keeps its
            // first position in a LinkedHashMap.
            map.put(pair.key, pair.value);
        }
    }

    public static final LinkedHashMap linkedMapOf(KeyValuePair... pairs) {
        LinkedHashMap linkedHashMap = new LinkedHashMap(MapsBase.mapCapacity(pairs.length));
        putPairs(linkedHashMap, pairs);
        return linkedHashMap;
    }
}

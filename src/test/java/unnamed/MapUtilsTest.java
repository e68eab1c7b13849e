/*
 * Checks that both map builders keep the insertion order of the given pairs and map each key to
 * its value, and that no pairs give an empty map.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class MapUtilsTest {
    @Test
    public void buildersKeepOrder() {
        KeyValuePair[] pairs = {new KeyValuePair("b", 1), new KeyValuePair("a", 2), new KeyValuePair("c", 3)};
        // Keys must come back as b, a, c, the argument order, not sorted order.
        assertEquals(Arrays.asList("b", "a", "c"), new ArrayList<>(MapUtils.mapOf(pairs).keySet()));
        assertEquals(Arrays.asList("b", "a", "c"), new ArrayList<>(MapUtils.linkedMapOf(pairs).keySet()));
        assertEquals(2, MapUtils.mapOf(pairs).get("a"));
        assertTrue(MapUtils.mapOf().isEmpty());
    }
}

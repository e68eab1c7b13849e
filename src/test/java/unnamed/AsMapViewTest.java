/*
 * Tests AsMapView, a Map view over a SuppliedListMultimap's backing map. Its value lists write
 * through, and its removals keep the multimap's totalSize count in step. The put helper fills the
 * backing map directly, bypassing the view, so it must raise totalSize by hand. Key "c" gets a
 * LinkedList so the non-RandomAccess case can be checked.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import java.util.*;

import org.junit.Test;

public class AsMapViewTest {
    private final SuppliedListMultimap multimap = new SuppliedListMultimap(new TreeMap(), ArrayList::new);
    private final AsMapView view = new AsMapView(multimap, multimap.map);

    private void put(String key, Integer... values) {
        multimap.map.put(key, key.equals("c") ? new LinkedList<>(asList(values)) : new ArrayList<>(asList(values)));
        multimap.totalSize += values.length;
    }

    @Test
    public void readsIteratesAndWritesThrough() {
        put("a", 1, 2);
        put("b", 3);
        put("c", 4, 5);
        // Each returned list keeps the RandomAccess marker of the list it wraps.
        List a = (List) view.get("a");
        assertTrue(a instanceof RandomAccess);
        assertFalse(view.get("c") instanceof RandomAccess);
        assertNull(view.get("z"));
        // A key of the wrong type gives null rather than an exception.
        assertNull(view.get(7));
        a.add(9);
        assertEquals(asList(1, 2, 9), multimap.map.get("a"));
        // 2 + 1 + 2 values were put, and adding 9 through the view makes 6.
        assertEquals(6, multimap.totalSize);
        assertEquals("[a=[1, 2, 9], b=[3], c=[4, 5]]", view.entrySet().toString());
        assertEquals(3, view.entrySet().size());
        List c = (List) view.get("c");
        c.clear(); // an emptied list takes its key out, the next value brings it back
        assertFalse(view.containsKey("c"));
        c.add(6);
        assertEquals(asList(6), view.get("c"));
        // Clearing "c" took off 2 and adding 6 put back 1, so 6 − 2 + 1 = 5.
        assertEquals(5, multimap.totalSize);
    }

    @Test
    public void removesAndClearsKeepTheSize() {
        put("a", 1, 2, 3);
        put("b", 4);
        put("c", 5);
        put("e", 7, 8);
        // Removing "a" returns its list and takes its 3 values off the total of 7, leaving 4.
        assertEquals(asList(1, 2, 3), view.remove("a"));
        assertEquals(4, multimap.totalSize);
        assertTrue(view.entrySet().remove(new KeyValueEntry<>("b", asList(4))));
        assertEquals(3, multimap.totalSize);
        // keySet is cached, so repeated calls return the same set.
        assertSame(view.keySet(), view.keySet());
        assertTrue(view.keySet().remove("c"));
        assertEquals(2, multimap.totalSize);
        put("d", 6);
        // A view over the head map below "e" holds only "d", so clearing it removes that one
        // value: 3 − 1 = 2.
        new AsMapView(multimap, ((TreeMap) multimap.map).headMap("e")).clear();
        assertEquals("[e]", view.keySet().toString());
        assertEquals(2, multimap.totalSize);
        view.clear();
        assertTrue(multimap.map.isEmpty());
        assertEquals(0, multimap.totalSize);
    }
}

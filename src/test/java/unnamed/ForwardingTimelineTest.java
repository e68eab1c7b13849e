/*
 * Each ForwardingTimeline method must return exactly what the wrapped MediaTimeline returns for
 * the same arguments.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

public class ForwardingTimelineTest {

    @Test
    public void answersFromTheWrappedTimeline() {
        ForwardingTimeline t = new ForwardingTimeline(new MediaTimeline() {
            public int indexOf(Object uid) { return 1; }
            public int getWindowCount() { return 2; }
            public int getPeriodCount() { return 3; }
            public Object uidAt(int i) { return "p" + i; }
            public int lastIndex(boolean shuffle) { return shuffle ? 4 : 0; }
            public int firstIndex(boolean shuffle) { return shuffle ? 0 : 5; }
            // With shuffle false this returns i times repeat, so nextIndex(2, 3, false) gives 6.
            public int nextIndex(int i, int repeat, boolean shuffle) { return shuffle ? 0 : i * repeat; }
            public int mapIndex(int i) { return -i; }
        });
        // The expected results follow the call order: 1, 2, 3, then "p7" from uidAt(7), 4 from
        // lastIndex(true), 5 from firstIndex(false), 6, and -8 from mapIndex(8).
        assertEquals(List.of(1, 2, 3, "p7", 4, 5, 6, -8), List.of(t.indexOf("p1"), t.getWindowCount(),
                t.getPeriodCount(), t.uidAt(7), t.lastIndex(true), t.firstIndex(false), t.nextIndex(2, 3, false),
                t.mapIndex(8)));
    }
}

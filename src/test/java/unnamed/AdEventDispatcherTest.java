/*
 * Verifies that AdEventDispatcher passes each event to every registered ListenerEntry, calling the
 * listener through that entry's own executor. It also checks that ConnectionEventDispatcher,
 * BooleanApplier and IndexedRunnable forward to their targets.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.internal.ads.zzces;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class AdEventDispatcherTest {

    @Test
    public void eventsReachEveryListenerOnItsExecutor() {
        List<String> got = new ArrayList<>();
        zzces item = new zzces();
        AdLifecycleListener listener = new AdLifecycleListener() {
            public void onItem(zzces i) { got.add(i == item ? "item" : "other"); }
            public void onOpened() { got.add("opened"); }
            public void onClosed() { got.add("closed"); }
        };
        List<Runnable> queued = new ArrayList<>();
        // The same listener is registered twice, once with an inline executor and once with a
        // queuing one, so each event arrives at once and again later.
        AdEventDispatcher dispatcher = new AdEventDispatcher(new HashSet<>(Arrays.asList(
                new ListenerEntry<>(listener, Runnable::run), new ListenerEntry<>(listener, queued::add))));
        dispatcher.onItem(item);
        dispatcher.onOpened();
        dispatcher.onClosed();
        // Only the inline entry has run so far, giving the three events in dispatch order.
        assertEquals(Arrays.asList("item", "opened", "closed"), got);
        queued.forEach(Runnable::run);
        // Running the queued tasks repeats all three events, giving six in total.
        assertEquals(6, got.size());

        int[] events = {0};
        new ConnectionEventDispatcher(Collections.singleton(new ListenerEntry<SimpleEventListener>(() -> events[0]++, Runnable::run))).onEvent();
        assertEquals(1, events[0]);
    }

    @Test
    public void applierAndIndexedRunnableCallTheirTarget() {
        boolean[] enabled = {false};
        // BooleanApplier passes its stored flag to whatever listener it is given.
        new BooleanApplier(true).accept((EnabledListener) on -> enabled[0] = on);
        assertTrue(enabled[0]);
        int[] handled = {0};
        // IndexedRunnable hands its fixed index, 4, to the handler when run.
        new IndexedRunnable(index -> handled[0] = index, 4).run();
        assertEquals(4, handled[0]);
    }
}

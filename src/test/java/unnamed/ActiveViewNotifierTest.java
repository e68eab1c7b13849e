/*
 * Exercises the active-view code. ActiveViewNotifier turns visibility events into timestamped JSON
 * snapshots posted through an executor. PausingFunction calls presenter lifecycle hooks according
 * to a settings flag, AdUnitExposureTracker reports exposure begins and ends to a static
 * measurement hook, and AdIdJsonSetter writes an id into JSON. The exposure test changes static
 * state, AdEventReporter.measurement and the enabled flag reached through zzt.zzn(), and restores
 * both in a finally block so later tests see the defaults.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzcpe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActiveViewNotifierTest {

    /**
     * Records lifecycle calls as strings and JSON snapshots as the objects themselves, in call
     * order, so tests can compare exact sequences.
     */
    static class Recorder extends zzcpe {
        final List<Object> calls = new ArrayList<>();
        public void stopTracking() { calls.add("stop"); }
        public void detachViews() { calls.add("detach"); }
        public void onPause() { calls.add("pause"); }
        public void onActiveViewJson(JSONObject json) { calls.add(json); }
    }

    @Test
    public void snapshotIsPostedAsJson() throws Exception {
        List<Runnable> posted = new ArrayList<>();
        // The executor only collects runnables, so nothing reaches the listener until the test
        // runs them; the clock always reads 42.
        ActiveViewNotifier notifier = new ActiveViewNotifier(posted::add, new JsonFactory(), () -> 42L);
        notifier.pendingRefresh = true;
        // No listener is set yet, so the event is dropped and nothing is posted.
        notifier.onActiveViewChanged(new ActiveViewEvent(true));
        assertTrue(posted.isEmpty());
        Recorder listener = new Recorder();
        notifier.listener = listener;
        notifier.onActiveViewChanged(new ActiveViewEvent(true));
        // With hidden set, the next snapshot must report visible as false even though the event
        // says true.
        notifier.hidden = true;
        notifier.onActiveViewChanged(new ActiveViewEvent(true));
        // Running the queued tasks delivers both snapshots to the listener in the order they were
        // posted.
        posted.forEach(Runnable::run);
        JSONObject first = (JSONObject) listener.calls.get(0);
        assertTrue(first.getBoolean("visible"));
        assertEquals(42L, first.getLong("timestamp"));
        assertFalse(((JSONObject) listener.calls.get(1)).getBoolean("visible"));
    }

    @Test
    public void pausingStopsTrackingOnlyWhenEnabled() {
        Recorder presenter = new Recorder();
        AdSettings settings = new AdSettings();
        // With pausing off, the wrapped value is still returned, and the presenter gets detach and
        // then pause.
        assertEquals("ad", new PausingFunction(presenter, settings, () -> "ad").apply(null));
        settings.pauseEnabled = true;
        new PausingFunction(presenter, settings, () -> "ad").apply(null);
        // The first two entries come from the disabled run; with pausing enabled, stop comes
        // first, followed by detach and pause.
        assertEquals(Arrays.asList("detach", "pause", "stop", "detach", "pause"), presenter.calls);
    }

    @Test
    public void exposureBeginsAndEndsAreReportedWhenMeasurementIsOn() {
        List<String> reported = new ArrayList<>();
        AdUnitExposureTracker tracker = new AdUnitExposureTracker(RuntimeEnvironment.getApplication(), "unit");
        // No measurement hook is installed yet, so these two events report nothing.
        tracker.onActiveViewChanged(new ActiveViewEvent(true));
        tracker.onActiveViewChanged(new ActiveViewEvent(false));
        AdEventReporter.measurement = new AdEventReporter.Measurement() {
            public void beginAdUnitExposure(String id) { reported.add("begin " + id); }
            public void endAdUnitExposure(String id) { reported.add("end " + id); }
        };
        try {
            tracker.onActiveViewChanged(new ActiveViewEvent(true));
            // A second visible event while already exposed begins nothing new, so only one begin
            // is expected.
            tracker.onActiveViewChanged(new ActiveViewEvent(true));
            tracker.onActiveViewChanged(new ActiveViewEvent(false));
            // Once the enabled flag is off, the visible event that follows is not reported.
            zzt.zzn().enabled = false;
            tracker.onActiveViewChanged(new ActiveViewEvent(true));
            assertEquals(Arrays.asList("begin unit", "end unit"), reported);
        } finally {
            // The static hook and flag are put back so that other tests start from the defaults.
            AdEventReporter.measurement = null;
            zzt.zzn().enabled = true;
        }
    }

    @Test
    public void adIdIsPutIntoTheJson() throws Exception {
        JSONObject json = new JSONObject();
        new AdIdJsonSetter("id-1").applyTo(json);
        // The key name is left to AdIdJsonSetter; the object starts empty, so its first key is the
        // one just written.
        assertEquals("id-1", json.get(json.keys().next()));
    }
}

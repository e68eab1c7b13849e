/*
 * Tests the background and foreground notifications sent to web views. AppStateTracker pushes each
 * state change as JavaScript into the view of every SessionAgent in AgentRegistry.
 * ViewHierarchyTask sends a view hierarchy only to listed agents attached before the task's time,
 * and only when the tree changed. The js helper reads back the last script that Robolectric's
 * WebView shadow recorded.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import java.util.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppStateTrackerTest {
    private final List<WebView> views = new ArrayList<>();

    {
        // JUnit builds a new instance for each test, so every test starts with an empty registry.
        AgentRegistry.instance = new AgentRegistry();
    }

    private WebViewBridge addAgent(String id) {
        views.add(new WebView(RuntimeEnvironment.getApplication()));
        WebViewBridge bridge = new WebViewBridge(views.get(views.size() - 1));
        AgentRegistry.instance.agents.add(new SessionAgent(id, bridge));
        return bridge;
    }

    private static String js(WebViewBridge bridge) {
        return shadowOf(bridge.getView()).getLastEvaluatedJavascript();
    }

    @Test
    public void stateChangesReachEveryBridge() {
        WebViewBridge a = addAgent("a");
        WebViewBridge b = addAgent("b");
        // This agent's view reference is cleared, so the tracker has to skip it without failing.
        addAgent("gone").viewRef.clear();
        AppStateTracker tracker = new AppStateTracker();
        AppStateTracker.setBackground(tracker, true);
        assertNull(js(a)); // nobody is told before initialization
        tracker.initialized = true;
        tracker.listener = new StateListener() { };
        // After initialization with a listener, a change to foreground is sent to every live
        // bridge.
        AppStateTracker.setBackground(tracker, false);
        assertEquals("if(window.omidBridge!==undefined){omidBridge.setState(\"foregrounded\")}", js(b));
        // Going to foreground leaves ProcessingScheduler.handler set, and going back to background
        // clears it.
        assertNotNull(ProcessingScheduler.handler);
        AppStateTracker.setBackground(tracker, true);
        assertTrue(js(a).contains("setState(\"backgrounded\")"));
        assertNull(ProcessingScheduler.handler);
        WebViewBridge late = addAgent("late");
        // The tracker is already in background, so the agent added late receives nothing.
        AppStateTracker.setBackground(tracker, true); // no change, no call
        assertNull(js(late));
    }

    private static void send(StateHolder sent, String tree) throws Exception {
        // Only agents "a" and "c" are listed. The task's future is awaited, then the main looper
        // is idled so that posted work runs.
        new ViewHierarchyTask(sent, new HashSet<>(List.of("a", "c")), new JSONObject(tree), System.nanoTime())
                .execute().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hierarchyIsSentWhenItChanged() throws Exception {
        WebViewBridge a = addAgent("a");
        WebViewBridge b = addAgent("b"); // not listed
        WebViewBridge c = addAgent("c");
        // A timestamp later than the task's start excludes "c" even though it is listed.
        c.timestamp = Long.MAX_VALUE; // attached after the task's time
        StateHolder sent = new StateHolder();
        send(sent, "{\"v\":[1,2]}");
        assertTrue(js(a).contains("setNativeViewHierarchy(\"{\\\"v\\\":[1,2]}\")"));
        // A delivered tree leaves the bridge's state at 2.
        assertEquals(2, a.state);
        assertNull(js(b));
        assertNull(js(c));
        // Resetting the state to 0 lets the second send show whether anything was delivered again.
        a.state = 0;
        send(sent, "{\"v\":[1,2]}");
        assertEquals(0, a.state); // equal tree: not sent again
    }
}

/*
 * Tracks whether the app is in the background and reacts when that flag changes. setBackground
 * stores the new flag and stops early if the value did not change or the tracker is not
 * initialized. Otherwise it sends the state to each live session bridge through
 * notifyStateChanged. If a listener is set, it also starts ProcessingScheduler or removes its
 * pending callback. INSTANCE holds the shared state.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import java.util.Collections;

public final class AppStateTracker {

    @SuppressLint("StaticFieldLeak")
    public static final AppStateTracker INSTANCE = new AppStateTracker();

    public boolean background;
    public StateListener listener;
    public SessionTracker sessionTracker;
    public Context context;
    public boolean initialized;

    public static void setBackground(AppStateTracker tracker, boolean value) {
        if (tracker.background != value) {
            tracker.background = value;
        } else {
            return;
        }

        // The flag is stored even before initialization, but nothing is notified; a later call
        // with the same value then stops at the duplicate check above.
        if (!tracker.initialized) {
            return;
        }

        tracker.notifyStateChanged();

        if (tracker.listener != null) {
            if (!tracker.background) {
                // Back in the foreground: resume processing.
                ProcessingScheduler.start();
                return;
            }
            // In the background: drop the pending processing callback.
            Handler handler = ProcessingScheduler.handler;
            if (handler != null) {
                handler.removeCallbacks(ProcessingScheduler.processRunnable);
                // The shared handler is nulled only after its callback is removed.
                ProcessingScheduler.handler = null;
            }
        }
    }

    public final void notifyStateChanged() {
        boolean background = this.background;
        // Loops over a read-only view of the registry's agents and skips any bridge whose view
        // reference has been cleared.
        for (SessionAgent agent : Collections.unmodifiableCollection(AgentRegistry.instance.agents)) {
            WebViewBridge bridge = agent.bridge;
            if (bridge.viewRef.get() != null) {
                BridgeUtils.callBridgeMethod(
                        bridge.getView(),
                        "setState",
                        background
                                ? "backgrounded"
                                : "foregrounded");
            }
        }
    }

}

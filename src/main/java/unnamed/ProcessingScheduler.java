/*
 * Runs a self-rescheduling loop on the main looper. start creates the shared handler once and
 * posts processRunnable, which calls walk and reposts itself 200 ms later as long as handler is
 * non-null. walk records each registered session's view position and size in a JSON array and
 * collects the ids of the sessions that have a view. It then hands both, a nanoTime stamp and the
 * shared lastSent holder to a new ViewHierarchyTask.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * While the app is in the foreground, walks the sessions' views on the main thread every 200 ms and hands the
 * hierarchy to a ViewHierarchyTask, which sends it only when it changed.
 */
public final class ProcessingScheduler {
    public static Handler handler;
    /**
     * This holder is shared by every walk, so each task can compare against what was last sent.
     */
    private static final StateHolder lastSent = new StateHolder();

    public static final Runnable processRunnable = new Runnable() {
        @Override
        public void run() {
            // A null handler ends the loop, because the runnable then neither walks nor reposts.
            if (handler != null) {
                walk();
                handler.postDelayed(this, 200);
            }
        }
    };

    private ProcessingScheduler() {
    }

    public static void start() {
        // Further calls to start are ignored while handler is set, so only one loop runs.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            handler.post(processRunnable);
        }
    }

    static void walk() {
        JSONArray views = new JSONArray();
        HashSet<String> ids = new HashSet<>();
        int[] xy = new int[2];
        try {
            for (SessionAgent agent : AgentRegistry.instance.agents) {
                View view = agent.bridge.getView();
                // Sessions without a view are left out of both the JSON array and the id set.
                if (view != null) {
                    // Fills xy with the view's top-left screen coordinates; the same array is
                    // reused for every agent.
                    view.getLocationOnScreen(xy);
                    views.put(new JSONObject().put("id", agent.id).put("x", xy[0]).put("y", xy[1])
                            .put("width", view.getWidth()).put("height", view.getHeight()));
                    ids.add(agent.id);
                }
            }
            new ViewHierarchyTask(lastSent, ids, new JSONObject().put("childViews", views), System.nanoTime()).execute();
        } catch (JSONException e) {
            // JSON errors are rethrown unchecked, which ends this tick with an exception on the
            // main thread.
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Background task whose doInBackground compares its JSON state with the last one in the shared
 * StateHolder. When the state differs, it records the new state and returns its text; when it is
 * equal, it returns null. onPostExecute sends only non-empty text, and only to agents whose id is
 * in sessionIds.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;

import org.json.JSONObject;

/**
 * Sends the current native view hierarchy to the bridges of the listed sessions.
 */
public final class ViewHierarchyTask extends JsonStateTask {

    public ViewHierarchyTask(StateHolder holder, HashSet sessionIds, JSONObject object, long timestamp) {
        super(holder, sessionIds, object, timestamp);
    }

    @Override
    public final String doInBackground(Object[] voidArr) {
        // Nothing to send if the state has not changed.
        if (JsonUtils.isEqual(this.state, (JSONObject) this.stateHolder.value)) {
            return null;
        }
        JSONObject json = this.state;
        // The holder is updated before anything is sent, so a later task with an identical state
        // returns null and sends nothing.
        this.stateHolder.value = json;
        return json.toString();
    }

    @Override
    public final void onPostExecute(String str) {

            if (!TextUtils.isEmpty(str)) {
                AgentRegistry registry = AgentRegistry.instance;

                if (registry != null) {
                    for (SessionAgent agent : Collections.unmodifiableCollection(registry.agents)) {
                        if (this.sessionIds.contains(agent.id)) {
                            WebViewBridge bridge = agent.bridge;
                            // A bridge whose timestamp is later than this task's is skipped. With
                            // a task timestamp of 100, a bridge at 150 gets nothing, while a
                            // bridge at 100 is updated and its state set to 2.
                            if (timestamp >= bridge.timestamp) {
                                bridge.state = 2;
                                BridgeUtils.callBridgeMethod(bridge.getView(), "setNativeViewHierarchy", str);
                            }
                        }
                    }
                }

            }
            // The superclass callback runs whether or not anything was sent.
            super.onPostExecute(str);
    }
}

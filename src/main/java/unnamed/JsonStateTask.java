/*
 * Base for AsyncTasks that carry a state object, its timestamp, the holder and the target session
 * ids; subclasses write doInBackground, which yields a String.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.HashSet;

import org.json.JSONObject;

/** A task that works out, off the main thread, what to send for a state, and sends it to the listed sessions. */
public abstract class JsonStateTask extends AsyncTask<Object, Void, String> {
    public final StateHolder stateHolder;
    public final HashSet sessionIds;
    public final JSONObject state;
    public final long timestamp;

    public JsonStateTask(StateHolder stateHolder, HashSet sessionIds, JSONObject state, long timestamp) {
        this.stateHolder = stateHolder;
        this.sessionIds = sessionIds;
        this.state = state;
        this.timestamp = timestamp;
    }
}

/*
 * Turns a snapshot into a two-key object, "visible" and "timestamp"; put can throw JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Writes an active-view snapshot as JSON. */
public class JsonFactory {
    public JSONObject toJson(ActiveViewSnapshot snapshot) throws JSONException {
        return new JSONObject().put("visible", snapshot.visible).put("timestamp", snapshot.timestamp);
    }
}

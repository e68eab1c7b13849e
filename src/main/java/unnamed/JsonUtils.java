/*
 * Compares two JSON trees deeply: objects by key whatever the order, arrays element by element in
 * order, and leaves with equals.
 */
package unnamed;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/** Deep comparison of JSON trees, whatever the key order. */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static boolean isEqual(JSONObject a, JSONObject b) {
        if (a == null || b == null) {
            // Two nulls are equal; one null and one object are not.
            return a == b;
        }
        // Equal sizes, plus every key of a matching in b, mean the two key sets are the same.
        if (a.length() != b.length()) {
            return false;
        }
        for (Iterator<String> keys = a.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!same(a.opt(key), b.opt(key))) {
                return false;
            }
        }
        return true;
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof JSONObject && b instanceof JSONObject) {
            return isEqual((JSONObject) a, (JSONObject) b);
        }
        // Arrays must match in length and at every index, so the same elements in another order
        // compare unequal.
        if (a instanceof JSONArray && b instanceof JSONArray) {
            JSONArray x = (JSONArray) a;
            JSONArray y = (JSONArray) b;
            if (x.length() != y.length()) {
                return false;
            }
            for (int i = 0; i < x.length(); i++) {
                if (!same(x.opt(i), y.opt(i))) {
                    return false;
                }
            }
            return true;
        }
        // Leaves use equals, so an Integer 1 and a Long 1 compare unequal.
        return a == null ? b == null : a.equals(b);
    }
}

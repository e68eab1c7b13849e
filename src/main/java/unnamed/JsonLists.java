/*
 * Parses a required array where every element must be an object, then checks the finished list as
 * a whole.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Reads a required array of objects. */
public final class JsonLists {
    private JsonLists() {
    }

    /** Each object is parsed by parser.invoke(env, object); the list must pass the validator. */
    public static List readList(JSONObject json, String key, Callback2 parser, Callback1 validator, ParsingLogger logger, TemplateEnvironment env) {
        JSONArray array = json.optJSONArray(key);
        // A missing key, or one that does not hold an array, throws as missing.
        if (array == null) {
            throw ParseErrors.missingValue(json, key);
        }
        List list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // A single element that is not an object fails the whole list, and the error names the
            // array.
            if (item == null) {
                throw ParseErrors.invalidValue(json, key, array);
            }
            list.add(parser.invoke(env, item));
        }
        // The validator sees the finished list and must return exactly Boolean.TRUE.
        if (!Boolean.TRUE.equals(validator.invoke(list))) {
            throw ParseErrors.invalidValue(json, key, array);
        }
        return list;
    }
}

/*
 * Builds the IllegalArgumentExceptions that parsing uses but does not throw them. Each message
 * embeds the key, the offending value and the whole JSON object through its toString.
 */
package unnamed;

import org.json.JSONObject;

/** The errors that parsing throws. */
public final class ParseErrors {
    private ParseErrors() {
    }

    public static IllegalArgumentException invalidValue(JSONObject json, String key, Object value) {
        return new IllegalArgumentException("Value '" + value + "' for key '" + key + "' is not valid in " + json);
    }

    public static IllegalArgumentException missingValue(JSONObject json, String key) {
        return new IllegalArgumentException("Value for key '" + key + "' is missing in " + json);
    }
}

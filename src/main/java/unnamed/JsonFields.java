/*
 * Reads the "type" key; a missing key or a non-string value throws, and the logger and environment
 * are not used.
 */
package unnamed;

import org.json.JSONObject;

/** Reads the "type" that every parsed object carries. */
public final class JsonFields {
    private JsonFields() {
    }

    public static String readType(JSONObject json, ParsingLogger logger, TemplateEnvironment env) {
        Object type = json.opt("type");
        if (type == null) {
            throw ParseErrors.missingValue(json, "type");
        }
        // A number or any other non-string throws; no conversion is tried.
        if (!(type instanceof String)) {
            throw ParseErrors.invalidValue(json, "type", type);
        }
        return (String) type;
    }
}

/*
 * Second step after TemplateParser: turns a TemplateField into a value for the given data.
 */
package unnamed;

import org.json.JSONObject;

/** Resolves a template field against the data: its own value, or what the reader reads from the data. */
public final class TemplateResolver {
    private TemplateResolver() {
    }

    public static Object resolve(TemplateField field, TemplateEnvironment env, String key, JSONObject json, Callback3 reader) {
        Object value = resolveOptional(field, env, key, json, reader);
        if (value == null) {
            throw ParseErrors.missingValue(json, key);
        }
        return value;
    }

    public static Object resolveOptional(TemplateField field, TemplateEnvironment env, String key, JSONObject json, Callback3 reader) {
        if (field == null) {
            return null;
        }
        // A stored value wins. Otherwise the reader is called with field.link rather than key, so
        // a linked field reads the data under the template's name.
        return field.value != null ? field.value : reader.invoke(field.link, json, env);
    }
}

/*
 * Implemented per type name; resolve gets the environment and the JSON object to build from.
 */
package unnamed;

import org.json.JSONObject;

/** A template registered under a type name: resolves the data that names it into an object. */
public interface JsonTemplate<T> {
    T resolve(TemplateEnvironment env, JSONObject json);
}

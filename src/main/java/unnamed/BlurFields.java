/*
 * Parses a blur template's radius from JSON, offering the parent template's radius as a fallback.
 */
package unnamed;

import org.json.JSONObject;

/** The fields of a blur template. */
public final class BlurFields {
    /** Reads the radius from the data: a whole number, not below zero. */
    public static final Callback3 RADIUS_VALIDATOR = (key, json, env) -> JsonFieldReader.readValidatedExpression((JSONObject) json, (String) key, Converters.TO_INT, r -> (Integer) r >= 0, ((TemplateEnvironment) env).getLogger(), TypeHelpers.INT);
    public final TemplateField<ValueExpression<Integer>> radius;

    public BlurFields(TemplateEnvironment env, BlurFields parent, boolean topLevel, JSONObject json) {
        // When parent is null, no inherited radius is offered to readField; topLevel is passed on
        // unchanged.
        radius = TemplateParser.readField(json, "radius", topLevel, parent == null ? null : parent.radius, Converters.TO_INT, env.getLogger(), TypeHelpers.INT);
    }
}

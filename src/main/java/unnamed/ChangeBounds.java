/*
 * Parses a change-bounds transition from JSON, reading only its duration.
 */
package unnamed;

import org.json.JSONObject;

/** The transition that animates a change of bounds, over a duration in ms. */
public final class ChangeBounds {
    /**
     * The fallback duration of 300, in ms like duration, held as a constant expression.
     */
    public static final ValueExpression<Integer> DEFAULT_VALUE = ValueExpression.Factory.constant(300);
    public final ValueExpression<Integer> duration;

    public ChangeBounds(ValueExpression<Integer> duration) {
        this.duration = duration;
    }

    public static final class Parser {
        /** Reads "duration", DEFAULT_VALUE when it is missing or not valid. */
        public static ChangeBounds fromJson(TemplateEnvironment env, JSONObject json) {
            return new ChangeBounds(JsonFieldReader.readOptionalWithDefault(json, "duration", Converters.TO_INT, env.getLogger(), DEFAULT_VALUE, TypeHelpers.INT));
        }
    }
}

/*
 * Holds a size as two expressions, a unit and an integer amount, and builds one from JSON through
 * Companion.fromJson.
 */
package unnamed;

import org.json.JSONObject;

public final class FixedSizeValue {
    /**
     * Shared constant used when "unit" is missing or fails validation, so a parsed size never has
     * a null unit.
     */
    public static final ValueExpression<SizeUnit> DEFAULT_UNIT = ValueExpression.Factory.constant(SizeUnit.DP);
    public final ValueExpression<SizeUnit> unit;
    public final ValueExpression<Integer> value;

    public FixedSizeValue(ValueExpression<SizeUnit> unit, ValueExpression<Integer> value) {
        this.unit = unit;
        this.value = value;
    }

    public static final class Companion {
        /** Reads "unit" (DP when missing) and the required "value". */
        public static FixedSizeValue fromJson(TemplateEnvironment env, JSONObject json) {
            ParsingLogger logger = env.getLogger();
            // A bad unit is logged and becomes DP; a missing or non-integer value throws, which
            // fails the whole size.
            return new FixedSizeValue(JsonFieldReader.readOptionalWithDefault(json, "unit", SizeUnit.FROM_STRING, logger, DEFAULT_UNIT, UnitValueTemplate.unitValidator),
                    JsonFieldReader.readRequired(json, "value", Converters.TO_INT, logger, TypeHelpers.INT));
        }
    }
}

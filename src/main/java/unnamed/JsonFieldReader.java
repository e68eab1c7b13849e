/*
 * Every public reader goes through read and differs only in the validator and in whether the value
 * is required.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Reads a value as an expression: the raw value is converted, type-checked and validated. A required value that
 * is missing or not valid throws; an optional one that is not valid is logged and read as null.
 */
public final class JsonFieldReader {
    private JsonFieldReader() {
    }

    public static <T> ValueExpression<T> readRequired(JSONObject json, String key, Callback1 converter, ParsingLogger logger, TypeHelper typeHelper) {
        return read(json, key, converter, null, logger, typeHelper, true);
    }

    public static <T> ValueExpression<T> readOptional(JSONObject json, String key, Callback1 converter, ParsingLogger logger, TypeHelper typeHelper) {
        return read(json, key, converter, null, logger, typeHelper, false);
    }

    public static <T> ValueExpression<T> readValidatedExpression(JSONObject json, String key, Callback1 converter, Callback1 validator, ParsingLogger logger, TypeHelper typeHelper) {
        return read(json, key, converter, validator, logger, typeHelper, false);
    }

    /** An optional value, the default when it is missing or not valid. */
    public static <T> ValueExpression<T> readOptionalWithDefault(JSONObject json, String key, Callback1 converter, ParsingLogger logger, ValueExpression<T> defaultValue, TypeHelper typeHelper) {
        ValueExpression<T> value = read(json, key, converter, null, logger, typeHelper, false);
        // A value that was logged as not valid also falls back to the default.
        return value != null ? value : defaultValue;
    }

    private static <T> ValueExpression<T> read(JSONObject json, String key, Callback1 converter, Callback1 validator, ParsingLogger logger, TypeHelper typeHelper, boolean required) {
        // opt gives null only for an absent key; JSONObject.NULL is not null and goes on to
        // conversion.
        Object raw = json.opt(key);
        if (raw == null) {
            if (required) {
                throw ParseErrors.missingValue(json, key);
            }
            return null;
        }
        Object value = converter.invoke(raw);
        // Three checks in order: the converted value must exist, pass the type check, then pass
        // the validator, which must return exactly Boolean.TRUE, so a validator returning null
        // rejects.
        if (value == null || !typeHelper.isTypeValid(value) || (validator != null && !Boolean.TRUE.equals(validator.invoke(value)))) {
            IllegalArgumentException e = ParseErrors.invalidValue(json, key, raw);
            if (required) {
                throw e;
            }
            // Logged, not thrown, so the caller sees null and may choose a default.
            logger.logError(e);
            return null;
        }
        // Wrapped as a constant expression; the cast to T is unchecked.
        return ValueExpression.Factory.constant((T) value);
    }
}

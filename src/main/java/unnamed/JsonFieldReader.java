package unnamed;

import org.json.JSONObject;

/**
 * Reads a value as an expression: the raw value is converted, type-checked and validated. A required value that
 * is missing or not valid throws; an optional one that is not valid is logged and read as null.
 */
public final class JsonFieldReader {
    private JsonFieldReader() {
    }

    public static <T> ValueExpression<T> readRequired(JSONObject json, String key, Callback1 conv, ParsingLogger logger, TypeHelper th) {
        return read(json, key, conv, null, logger, th, true);
    }

    public static <T> ValueExpression<T> readOptional(JSONObject json, String key, Callback1 conv, ParsingLogger logger, TypeHelper th) {
        return read(json, key, conv, null, logger, th, false);
    }

    public static <T> ValueExpression<T> readValidatedExpression(JSONObject json, String key, Callback1 conv, Callback1 validator, ParsingLogger logger, TypeHelper th) {
        return read(json, key, conv, validator, logger, th, false);
    }

    /** An optional value, the default when it is missing or not valid. */
    public static <T> ValueExpression<T> readOptionalWithDefault(JSONObject json, String key, Callback1 conv, ParsingLogger logger, ValueExpression<T> defaultValue, TypeHelper th) {
        ValueExpression<T> value = read(json, key, conv, null, logger, th, false);
        return value != null ? value : defaultValue;
    }

    private static <T> ValueExpression<T> read(JSONObject json, String key, Callback1 conv, Callback1 validator, ParsingLogger logger, TypeHelper th, boolean required) {
        Object raw = json.opt(key);
        if (raw == null) {
            if (required) {
                throw ParseErrors.missingValue(json, key);
            }
            return null;
        }
        Object value = conv.invoke(raw);
        if (value == null || !th.isTypeValid(value) || (validator != null && !Boolean.TRUE.equals(validator.invoke(value)))) {
            IllegalArgumentException e = ParseErrors.invalidValue(json, key, raw);
            if (required) {
                throw e;
            }
            logger.logError(e);
            return null;
        }
        return ValueExpression.Factory.constant((T) value);
    }
}

/*
 * Turns one JSON key of a template into a TemplateField. The private read method decides in a
 * fixed order: link, own value, the parent's field, then a link to the key itself below top level.
 * The two public methods differ only in which value reader they use and in whether a null result
 * throws.
 */
package unnamed;

import org.json.JSONObject;

/** Reads the fields of a template; a field the template leaves out comes from the parent template if any. */
public final class TemplateParser {
    private TemplateParser() {
    }

    /** A required field: at top level, where no data follows, it must be there. */
    public static <F> TemplateField<F> readField(JSONObject json, String key, boolean topLevel, TemplateField<F> parent, Callback1 conv, ParsingLogger logger, TypeHelper th) {
        TemplateField<F> field = read(json, key, topLevel, parent, conv, logger, th, true);
        if (field == null) {
            throw ParseErrors.missingValue(json, key);
        }
        return field;
    }

    /** An optional field: null when left out at top level. */
    public static <F> TemplateField<F> readOptionalField(JSONObject json, String key, boolean topLevel, TemplateField<F> parent, Callback1 conv, ParsingLogger logger, TypeHelper th) {
        return read(json, key, topLevel, parent, conv, logger, th, false);
    }

    private static <F> TemplateField<F> read(JSONObject json, String key, boolean topLevel, TemplateField<F> parent, Callback1 conv, ParsingLogger logger, TypeHelper th, boolean required) {
        Object raw = json.opt(key);
        // Checked before any value is read, so a string starting with "$" is always a link. For
        // example, {"text":"$title"} gives a field linked to title.
        if (raw instanceof String && ((String) raw).startsWith("$")) {
            return new TemplateField<>(null, ((String) raw).substring(1));
        }
        if (raw != null) {
            // A value that reads as null falls through to the parent or the key link, as if the
            // key were absent.
            ValueExpression value = required ? JsonFieldReader.readRequired(json, key, conv, logger, th) : JsonFieldReader.readOptional(json, key, conv, logger, th);
            if (value != null) {
                return new TemplateField<>((F) value, null);
            }
        }
        if (parent != null) {
            return parent;
        }
        // With {} and no parent, the key text gives a link to text below top level and null at top
        // level, which readField turns into an error.
        return topLevel ? null : new TemplateField<>(null, key);
    }
}

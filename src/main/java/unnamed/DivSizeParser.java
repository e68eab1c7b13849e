/*
 * Parses a size JSON object into one of three LayoutSize variants chosen by its type field: fixed,
 * match_parent with a validated weight, or wrap_content with an optional constrained flag. Any
 * other type is looked up among the environment's templates and resolved through a size template,
 * or rejected as an invalid type value. One stateless instance is shared.
 */
package unnamed;

import org.json.JSONObject;

public final class DivSizeParser extends LambdaBase implements Callback2 {
    public static final DivSizeParser INSTANCE = new DivSizeParser();

    public DivSizeParser() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TemplateEnvironment env = (TemplateEnvironment) obj;
        JSONObject json = (JSONObject) obj2;
        NullChecks.checkParameter(env, "env");
        NullChecks.checkParameter(json, "it");
        String type = (String) JsonFields.readType(json, env.getLogger(), env);
        // The hash-code switch works like a string switch: each hash match is confirmed with
        // equals, and a hash hit whose string differs falls through to the template lookup just as
        // an unknown type does.
        int hashCode = type.hashCode();
        if (hashCode != 97445748) {
            if (hashCode != 343327108) {
                if (hashCode == 1386124388 && type.equals("match_parent")) {
                    ParsingLogger logger = env.getLogger();
                    // The weight is read as a double and checked by MatchParentSizeValue's
                    // validator, with problems reported to the environment logger.
                    MatchParentSizeValue matchParent = new MatchParentSizeValue(JsonFieldReader.readValidatedExpression(json, "weight", Converters.NUMBER_TO_DOUBLE, MatchParentSizeValue.WEIGHT_VALIDATOR, logger, TypeHelpers.DOUBLE));
                    return new LayoutSize.MatchParent(matchParent);
                }
            } else if (type.equals("wrap_content")) {
                ParsingLogger logger = env.getLogger();
                ValueExpression constrained = JsonFieldReader.readOptional(json, "constrained", Converters.ANY_TO_BOOLEAN, logger, TypeHelpers.BOOLEAN);
                WrapContentSizeValue wrapContent = new WrapContentSizeValue(constrained);
                return new LayoutSize.WrapContent(wrapContent);
            }
        } else if (type.equals("fixed")) {
            FixedSizeValue fixed = FixedSizeValue.Companion.fromJson(env, json);
            return new LayoutSize.Fixed(fixed);
        }
        // Unknown type: fall back to a registered template of that type
        JsonTemplate template = env.getTemplates().get(type);
        // Only a SizeTemplate counts here, so a missing template or one of another kind ends in
        // the invalid-value error for the type field.
        SizeTemplate sizeTemplate;
        if (template instanceof SizeTemplate) {
            sizeTemplate = (SizeTemplate) template;
        } else {
            sizeTemplate = null;
        }
        if (sizeTemplate == null) {
            throw ParseErrors.invalidValue(json, "type", type);
        }
        return sizeTemplate.resolve(env, json);
    }
}

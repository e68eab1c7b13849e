/*
 * Turns one JSON object into an ActionEntity according to its "type" field. "set" and
 * "change_bounds" are built in, and any other type is looked up as a named template in the
 * environment. The "set" branch parses its "items" list through ActionEntity.PARSER, which is this
 * same instance, so nested actions recurse through invoke.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

public final class ActionParser extends LambdaBase implements Callback2 {
    public static final ActionParser INSTANCE;

    @Override
    public final Object invoke(final Object env, final Object json) {
        final TemplateEnvironment parseEnv = (TemplateEnvironment) env;
        final JSONObject jsonObject = (JSONObject) json;
        NullChecks.checkParameter(parseEnv, "env");
        NullChecks.checkParameter(jsonObject, "");
        final String type = (String) JsonFields.readType(jsonObject, parseEnv.getLogger(), parseEnv);
        ActionEntity action;
        if (NullChecks.equal(type, "set")) {
            final ParsingLogger logger = parseEnv.getLogger();
            // Each item goes back through this parser, so a set can hold any action kind,
            // including another set or a template.
            final List items = JsonLists.readList(jsonObject, "items", ActionEntity.PARSER, ActionSet.ITEMS_VALIDATOR, logger, parseEnv);
            NullChecks.checkExpression(items, "readList(json, \"items\", \u2026S_VALIDATOR, logger, env)");
            final ActionSet set = new ActionSet(items);
            action = new ActionEntity.SetAction(set);
        } else if (NullChecks.equal(type, "change_bounds")) {
            final ChangeBounds changeBounds = ChangeBounds.Parser.fromJson(parseEnv, jsonObject);
            action = new ActionEntity.ChangeBoundsAction(changeBounds);
        } else {
            final JsonTemplate template = parseEnv.getTemplates().get(type);
            final ActionTemplate actionTemplate;
            if (template instanceof ActionTemplate) {
                actionTemplate = (ActionTemplate) template;
            } else {
                actionTemplate = null;
            }
            // A missing template and a template of another kind both end here; for example, type
            // "foo" naming a blur template is rejected as an invalid "type" value.
            if (actionTemplate == null) {
                throw ParseErrors.invalidValue(jsonObject, "type", type);
            }
            action = actionTemplate.resolve(parseEnv, jsonObject);
        }
        return action;
    }

    public ActionParser() {
        super(2);
    }

    static {
        INSTANCE = new ActionParser();
    }
}

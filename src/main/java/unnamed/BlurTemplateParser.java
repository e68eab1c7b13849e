/*
 * Parses a JSON object into a BlurTemplate.Blur, either as a plain "blur" or as an extension of a
 * blur template already stored in the environment under the given type name. A stored template
 * supplies the parent fields that the new BlurFields build on.
 */
package unnamed;

import org.json.JSONObject;

public final class BlurTemplateParser extends LambdaBase implements Callback2 {
    public static final BlurTemplateParser INSTANCE;

    @Override
    public final Object invoke(final Object env, final Object json) {
        final TemplateEnvironment parseEnv = (TemplateEnvironment) env;
        final JSONObject jsonObject = (JSONObject) json;
        NullChecks.checkParameter(parseEnv, "env");
        NullChecks.checkParameter(jsonObject, "");
        String type = (String) JsonFields.readType(jsonObject, parseEnv.getLogger(), parseEnv);
        final JsonTemplate template = parseEnv.getTemplates().get(type);
        BlurFields parent = null;
        final BlurTemplate existing;
        if (template instanceof BlurTemplate) {
            existing = (BlurTemplate) template;
        } else {
            existing = null;
        }
        // a stored template decides the type on its own
        if (existing != null) {
            if (!(existing instanceof BlurTemplate.Blur)) {
                throw new UnmatchedBranchException();
            }
            type = "blur";
        }
        // For example, type "blur" with no stored template passes with a null parent, type
        // "softBlur" naming a stored Blur has become "blur" by this point, and type "other" with
        // no blur template is rejected.
        if (!NullChecks.equal(type, "blur")) {
            throw ParseErrors.invalidValue(jsonObject, "type", type);
        }
        if (existing != null) {
            if (!(existing instanceof BlurTemplate.Blur)) {
                throw new UnmatchedBranchException();
            }
            parent = ((BlurTemplate.Blur) existing).blurValue;
        }
        final BlurFields fields = new BlurFields(parseEnv, parent, false, jsonObject);
        return new BlurTemplate.Blur(fields);
    }

    public BlurTemplateParser() {
        super(2);
    }

    static {
        INSTANCE = new BlurTemplateParser();
    }
}

/*
 * Blur filter template that turns template data into a concrete blur filter value. Blur is the
 * only subclass handled; resolve throws UnmatchedBranchException for any other.
 */
package unnamed;

import org.json.JSONObject;

public abstract class BlurTemplate implements JsonEntity, JsonTemplate<FilterValue> {
    public static final BlurTemplateParser PARSER = BlurTemplateParser.INSTANCE;

    public BlurTemplate() {}

    @Override
    public final FilterValue.Blur resolve(final TemplateEnvironment env, final JSONObject data) {
        NullChecks.checkParameter(env, "env");
        NullChecks.checkParameter(data, "data");
        if (!(this instanceof BlurTemplate.Blur)) {
            throw new UnmatchedBranchException();
        }
        final BlurFields blurValue = ((BlurTemplate.Blur) this).blurValue;
        // The stored radius is resolved against data and env and checked with RADIUS_VALIDATOR,
        // then wrapped first in BlurValue and then in FilterValue.Blur.
        final ValueExpression radius = (ValueExpression) TemplateResolver.resolve(blurValue.radius, env, "radius", data, BlurFields.RADIUS_VALIDATOR);
        final BlurValue value = new BlurValue(radius);
        return new FilterValue.Blur(value);
    }

    public static final class Blur extends BlurTemplate {
        public final BlurFields blurValue;

        public Blur(final BlurFields blurValue) {
            super();
            this.blurValue = blurValue;
        }
    }
}

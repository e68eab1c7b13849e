/*
 * Singleton three-argument callback that reads an optional integer field from JSON by key. It
 * converts with Converters.TO_INT, validates with TypeHelpers.INT and logs through the
 * environment's logger; UnitValueTemplate uses it for "value".
 */
package unnamed;

import org.json.JSONObject;

public final class ValueReader extends LambdaBase implements Callback3 {
	public static final ValueReader INSTANCE;
	
	public ValueReader() {
		super(3);
	}
	
	@Override
	public final Object invoke(Object leftKey, Object right, Object env) {
		final String key = (String) leftKey;
		final JSONObject json = (JSONObject) right;
		final TemplateEnvironment environment = (TemplateEnvironment) env;
		return JsonFieldReader.readOptional(json, key, Converters.TO_INT, environment.getLogger(), TypeHelpers.INT);
	}

	static {
		INSTANCE = new ValueReader();
	}
}

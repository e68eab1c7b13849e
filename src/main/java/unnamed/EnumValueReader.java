/*
 * Singleton three-argument callback that takes a key, a JSONObject and a TemplateEnvironment. It
 * reads a required EnumValue.Kind field using FROM_STRING, the environment's logger and
 * EnumValueTemplate.validator.
 */
package unnamed;

import org.json.JSONObject;

public final class EnumValueReader extends LambdaBase implements Callback3 {
	public static final EnumValueReader INSTANCE;
	
	public EnumValueReader() {
		super(3);
	}
	
	@Override
	public final Object invoke(Object leftKey, Object right, Object env) {
		String key = (String) leftKey;
		JSONObject json = (JSONObject) right;
		TemplateEnvironment environment = (TemplateEnvironment) env;
		return JsonFieldReader.readRequired(json, key, EnumValue.Kind.FROM_STRING, environment.getLogger(), EnumValueTemplate.validator);
	}

	static {
		INSTANCE = new EnumValueReader();
	}
}

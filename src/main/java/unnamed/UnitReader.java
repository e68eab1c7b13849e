/*
 * Singleton three-argument callback that reads an optional SizeUnit field from JSON by key, using
 * the default unit and unit validator of UnitValueTemplate.
 */
package unnamed;

import org.json.JSONObject;

public final class UnitReader extends LambdaBase implements Callback3 {
	public static final UnitReader INSTANCE;
	public UnitReader() {
		super(3);
	}
	
	@Override
	public final Object invoke(Object leftKey, Object right, Object env) {
		String key = (String) leftKey;
		JSONObject json = (JSONObject) right;
		TemplateEnvironment environment = (TemplateEnvironment) env;
		ParsingLogger logger = environment.getLogger();
		ValueExpression<SizeUnit> defaultUnit = UnitValueTemplate.defaultUnit;
		ValueExpression result = JsonFieldReader.readOptionalWithDefault(json, key, SizeUnit.FROM_STRING, logger, defaultUnit, UnitValueTemplate.unitValidator);
		// When the reader gives null, this falls back to defaultUnit, the constant DP expression.
		if(result != null) {
			return result;
		} else {
				return defaultUnit;
		}
	}
	
	static {
		INSTANCE = new UnitReader();
	}
}

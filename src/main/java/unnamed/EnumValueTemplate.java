/*
 * Parsed template for an EnumValue with one "value" field. The constructor reads that field from
 * JSON, passing the parent template's field when there is a parent. resolve turns the field into
 * an EnumValue and uses EnumValueReader as the reader. The shared validator pairs the first Kind
 * constant with EnumTypeValidator.
 */
package unnamed;

import org.json.JSONObject;

public final class EnumValueTemplate implements JsonEntity, JsonTemplate {
	public static final EnumValueReader typeReader;
	public static final TypeHelper validator;
	public final TemplateField<ValueExpression<EnumValue.Kind>> value;
	
	static {
		Object defaultKind = ArrayUtils.first(EnumValue.Kind.values());
		EnumTypeValidator kindValidator = EnumTypeValidator.INSTANCE;
		validator = new TypeHelper(defaultKind, kindValidator);
		typeReader = EnumValueReader.INSTANCE;
	}
	
	public EnumValueTemplate(TemplateEnvironment env, EnumValueTemplate parent, boolean topLevel, JSONObject json) {
		ParsingLogger logger = env.getLogger();
		this.value = TemplateParser.readField(json, "value", topLevel, parent == null ? null : parent.value, EnumValue.Kind.FROM_STRING, logger, validator);
	}

	@Override
	public final JsonEntity resolve(TemplateEnvironment env, JSONObject json) {
		return new EnumValue((ValueExpression) TemplateResolver.resolve(this.value, env, "value", json, typeReader));
	}
}

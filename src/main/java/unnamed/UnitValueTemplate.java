/*
 * Parsed template for a UnitValue made of an optional SizeUnit "unit" and an optional integer
 * "value". The constructor reads both fields from JSON, passing the parent template's matching
 * field when there is a parent. resolve turns them into a UnitValue using UnitReader and
 * ValueReader. When no unit resolves, it substitutes the constant DP expression. UnitReader reads
 * defaultUnit and unitValidator from this class's static fields.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class UnitValueTemplate implements JsonEntity, JsonTemplate<UnitValue> {
	public static final UnitReader unitReader;
	public static final ValueExpression<SizeUnit> defaultUnit;
	public static final TypeHelper unitValidator;
	public static final ValueReader valueReader;
    public final TemplateField<ValueExpression<SizeUnit>> unit;
    public final TemplateField<ValueExpression<Integer>> value;
	
    static {
        unitReader = UnitReader.INSTANCE;
        // Reading the cache makes sure ValueExpression is initialized.
        ConcurrentHashMap constantCache = ValueExpression.CACHE;
        // DP is the fallback unit both in resolve below and in UnitReader.
        defaultUnit = ValueExpression.Factory.constant(SizeUnit.DP);
        unitValidator = new TypeHelper(ArrayUtils.first(SizeUnit.values()), UnitTypeValidator.INSTANCE);
        valueReader = ValueReader.INSTANCE;
    }

    public UnitValueTemplate(TemplateEnvironment env, UnitValueTemplate parent, boolean topLevel, JSONObject json) {
        ParsingLogger logger = env.getLogger();
        this.unit = TemplateParser.readOptionalField(json, "unit", topLevel, parent == null ? null : parent.unit, SizeUnit.FROM_STRING, logger, unitValidator);
        this.value = TemplateParser.readOptionalField(json, "value", topLevel, parent == null ? null : parent.value, Converters.TO_INT, logger, TypeHelpers.INT);
    }
	
    @Override
    public final UnitValue resolve(TemplateEnvironment env, JSONObject json) {
        ValueExpression unitExpression = (ValueExpression) TemplateResolver.resolveOptional(this.unit, env, "unit", json, unitReader);
        // For example, if unit resolves to null the UnitValue gets defaultUnit, while the resolved
        // value is passed on as it is, even when it is null.
        return new UnitValue(unitExpression == null ? defaultUnit : unitExpression, (ValueExpression) TemplateResolver.resolveOptional(this.value, env, "value", json, valueReader));
    }
}

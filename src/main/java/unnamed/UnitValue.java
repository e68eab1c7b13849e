/*
 * Immutable pair of expressions: a size unit and an integer amount.
 */
package unnamed;

/** A unit and a value. */
public final class UnitValue {
    public final ValueExpression<SizeUnit> unit;
    public final ValueExpression<Integer> value;

    public UnitValue(ValueExpression<SizeUnit> unit, ValueExpression<Integer> value) {
        this.unit = unit;
        this.value = value;
    }
}

/*
 * Immutable holder of one boolean expression.
 */
package unnamed;

public final class WrapContentSizeValue {
    public final ValueExpression<Boolean> constrained;

    public WrapContentSizeValue(ValueExpression<Boolean> constrained) {
        this.constrained = constrained;
    }
}

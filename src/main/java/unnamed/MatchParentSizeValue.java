/*
 * Pairs a weight expression with a check that passes only values above zero. The check rejects
 * NaN, since NaN > 0 is false, and a non-Double argument makes its cast throw ClassCastException.
 */
package unnamed;

public final class MatchParentSizeValue {
    /** A weight is above zero. */
    public static final Callback1 WEIGHT_VALIDATOR = w -> (Double) w > 0;
    public final ValueExpression<Double> weight;

    public MatchParentSizeValue(ValueExpression<Double> weight) {
        this.weight = weight;
    }
}

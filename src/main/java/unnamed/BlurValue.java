/*
 * Holds one resolved blur radius expression, set once at construction.
 */
package unnamed;

public final class BlurValue {
    public final ValueExpression<Integer> radius;

    public BlurValue(ValueExpression<Integer> radius) {
        this.radius = radius;
    }
}

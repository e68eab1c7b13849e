/*
 * Interns constant expressions: Factory.constant returns one instance per equal value through a
 * shared concurrent map, and the private constructor forces every creation through it.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** An expression of a field; here a constant. */
public final class ValueExpression<T> {
    /** One constant expression per value. */
    public static final ConcurrentHashMap<Object, ValueExpression> CACHE = new ConcurrentHashMap<>();
    public final T value;

    private ValueExpression(T value) {
        this.value = value;
    }

    public static final class Factory {
        public static <T> ValueExpression<T> constant(T value) {
            // computeIfAbsent is atomic per key, so concurrent callers with equal values get one
            // instance; a null value throws NullPointerException.
            return CACHE.computeIfAbsent(value, ValueExpression::new);
        }
    }
}

/*
 * Delegate that reads and writes a property value for a given owner and property reference.
 */
package unnamed;

public interface PropertyDelegate<T, V> {
    V getValue(T t, PropertyRef<?> property);

    void setValue(T t, PropertyRef<?> property, V v);
}

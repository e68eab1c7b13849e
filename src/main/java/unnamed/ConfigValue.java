/*
 * Pairs a configured value with what its provider produced; both are fixed at construction.
 */
package unnamed;

/** A configured value and the value provided with it. */
public final class ConfigValue {
    public final Object value;
    public final Object provided;

    public ConfigValue(Object value, Object provided) {
        this.value = value;
        this.provided = provided;
    }
}

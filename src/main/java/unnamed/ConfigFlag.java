/*
 * Holds only a default. There is no equals override, so two flags are equal only when they are the
 * same object.
 */
package unnamed;

/** A flag of the ads client, with its default value. */
public final class ConfigFlag {
    public final Object defaultValue;

    public ConfigFlag(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}

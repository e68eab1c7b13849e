/*
 * Holds a single ConfigValue reference, set once at construction.
 */
package unnamed;

/** Wraps a configured value. */
public final class ConfigWrapper {
    public final ConfigValue value;

    public ConfigWrapper(ConfigValue value) {
        this.value = value;
    }
}

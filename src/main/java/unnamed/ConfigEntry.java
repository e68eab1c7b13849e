/*
 * Turns the pair a config module returns into named fields: of(..) copies the pair's first element
 * into value and its second into source.
 */
package unnamed;

import android.util.Pair;

/** A configured value and the provider of what goes with it. */
public final class ConfigEntry {
    public final Object value;
    public final DependencyProvider<?> source;

    public ConfigEntry(Object value, DependencyProvider<?> source) {
        this.value = value;
        this.source = source;
    }

    public static ConfigEntry of(Pair<Object, DependencyProvider<?>> config) {
        return new ConfigEntry(config.first, config.second);
    }
}

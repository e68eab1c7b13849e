/*
 * Implementations return the value paired with its provider, and ConfigEntry.of(..) unpacks such a
 * pair.
 */
package unnamed;

import android.util.Pair;

/** Gives a configured value together with the provider of what goes with it. */
public interface ConfigModule {
    Pair<Object, DependencyProvider<?>> getConfig();
}

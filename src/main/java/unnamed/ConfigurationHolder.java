/*
 * Serves a fixed AdConfiguration. provide() delegates to getConfiguration(), so a subclass that
 * overrides the getter also changes what provide() returns.
 */
package unnamed;

/** Holds an ad configuration and provides it. */
public class ConfigurationHolder implements DependencyProvider<AdConfiguration> {
    public final AdConfiguration configuration;

    public ConfigurationHolder(AdConfiguration configuration) {
        this.configuration = configuration;
    }

    public AdConfiguration getConfiguration() {
        return configuration;
    }

    @Override
    public AdConfiguration provide() {
        return getConfiguration();
    }
}

/*
 * A single shared instance, created when the class loads, holds the client's flags.
 */
package unnamed;

/** The ads client's configuration: its flags. */
public final class AdsClientConfig {
    public static final AdsClientConfig INSTANCE = new AdsClientConfig();
    public final ConfigFlags flags = new ConfigFlags();
}

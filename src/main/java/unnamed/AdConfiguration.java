/*
 * Keeps the configuration JSON unparsed, as the string it was given.
 */
package unnamed;

/** An ad configuration as its raw JSON. */
public final class AdConfiguration {
    public final String rawJson;

    public AdConfiguration(String rawJson) {
        this.rawJson = rawJson;
    }
}

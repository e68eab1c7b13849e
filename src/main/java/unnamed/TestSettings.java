/*
 * Callback that receives whether ads should run in test mode.
 */
package unnamed;

/** Takes the ads test mode. */
public interface TestSettings {
    void setTestMode(boolean enabled);
}

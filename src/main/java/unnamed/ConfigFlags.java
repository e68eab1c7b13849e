/*
 * Flags are static constants, and get(..) hands back the flag's default value, cast to whatever
 * type the caller assigns it to.
 */
package unnamed;

/** The ads client's flags; get(..) gives a flag's value. */
public final class ConfigFlags {
    /** Connect and read timeout of ad requests, in milliseconds. */
    public static final ConfigFlag CONNECTION_TIMEOUT = new ConfigFlag(60000);
    /** Whether view metrics include the fourth value. */
    public static final ConfigFlag VIEW_METRICS_FLAG = new ConfigFlag(false);

    /**
     * The cast is unchecked: assigning CONNECTION_TIMEOUT's Integer to a Boolean variable compiles
     * but throws ClassCastException at the call site.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(ConfigFlag flag) {
        return (T) flag.defaultValue;
    }
}

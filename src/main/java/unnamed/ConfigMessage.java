package unnamed;

/** Sub-message of the request configuration. */
public final class ConfigMessage {
}

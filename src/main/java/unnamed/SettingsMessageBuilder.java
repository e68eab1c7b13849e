/*
 * Builder for SettingsMessage, started from the shared default instance whatever the argument.
 */
package unnamed;

/** Builder of SettingsMessage; the argument is unused. */
public final class SettingsMessageBuilder extends MessageBuilder<SettingsMessage> {
    public SettingsMessageBuilder(int unused) {
        super(SettingsMessage.getDefaultInstance());
    }
}

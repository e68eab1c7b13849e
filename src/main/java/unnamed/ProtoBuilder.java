/*
 * Starts a MessageBuilder from ProtoSettingsMessage's shared default instance.
 */
package unnamed;

/** Builder of ProtoSettingsMessage; the argument is unused. */
public final class ProtoBuilder extends MessageBuilder<ProtoSettingsMessage> {
    public ProtoBuilder(int unused) {
        super(ProtoSettingsMessage.getDefaultInstance());
    }
}

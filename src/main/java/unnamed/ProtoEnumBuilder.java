/*
 * Starts a MessageBuilder from ProtoEnumMessage's shared default instance.
 */
package unnamed;

/** Builder of ProtoEnumMessage; the argument is unused. */
public final class ProtoEnumBuilder extends MessageBuilder<ProtoEnumMessage> {
    public ProtoEnumBuilder(int unused) {
        super(ProtoEnumMessage.getDefaultInstance());
    }
}

/*
 * Builder for SignalProto, started from its shared default instance.
 */
package unnamed;

/** Builder of SignalProto. */
public final class SignalProtoBuilder extends MessageBuilder<SignalProto> {
    public SignalProtoBuilder() {
        super(SignalProto.getDefaultInstance());
    }
}

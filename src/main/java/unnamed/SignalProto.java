/*
 * Message class holding an ad request's view metrics, with one shared default.
 */
package unnamed;

/** Message: the signals of an ad request (here its view metrics). */
public final class SignalProto extends ProtoMessageBase<SignalProto, SignalProtoBuilder> {
    private static final SignalProto DEFAULT_INSTANCE = new SignalProto();
    ViewMetricsProto viewMetrics;

    public static SignalProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Writes the field of the passed message itself; nothing is copied, not even for the default
     * instance.
     */
    public static void setViewMetrics(SignalProto message, ViewMetricsProto viewMetrics) {
        message.viewMetrics = viewMetrics;
    }

    @Override
    public Object dynamicMethod(int method, ProtoMessageBase other) {
        // Code 4 returns a fresh message, 5 a new builder and 6 the shared default; any other code
        // gets null.
        switch (method) {
            case 4:
                return new SignalProto();
            case 5:
                return new SignalProtoBuilder();
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}

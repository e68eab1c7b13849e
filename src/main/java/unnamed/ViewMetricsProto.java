/*
 * Message of four longs, written through static setters. newBuilder and dynamicMethod supply new
 * instances, builders over the shared default, or the default itself.
 */
package unnamed;

/** Message: a view's metrics, four numbers. */
public final class ViewMetricsProto extends ProtoMessageBase<ViewMetricsProto, MessageBuilder<ViewMetricsProto>> {
    /**
     * One shared default; builders from newBuilder and from code 5 both start from it.
     */
    private static final ViewMetricsProto DEFAULT_INSTANCE = new ViewMetricsProto();
    long first;
    long second;
    long third;
    long fourth;

    public static MessageBuilder<ViewMetricsProto> newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Writes the field directly with no check; any long is accepted.
     */
    public static void setFirst(ViewMetricsProto message, long value) {
        message.first = value;
    }

    public static void setSecond(ViewMetricsProto message, long value) {
        message.second = value;
    }

    public static void setThird(ViewMetricsProto message, long value) {
        message.third = value;
    }

    public static void setFourth(ViewMetricsProto message, long value) {
        message.fourth = value;
    }

    @Override
    public Object dynamicMethod(int method, ProtoMessageBase other) {
        // Code 4 yields a fresh empty message, 5 a builder over the default and 6 the default
        // itself; every other code yields null.
        switch (method) {
            case 4:
                return new ViewMetricsProto();
            case 5:
                return new MessageBuilder<>(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}

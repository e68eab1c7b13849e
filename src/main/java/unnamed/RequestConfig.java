/*
 * Message type with a shared default instance that is registered with its base class when the
 * class loads. dynamicMethod returns, depending on the request code, a byte flag, schema info, a
 * new instance, a new builder or the default instance.
 */
package unnamed;

public final class RequestConfig extends ProtoMessageBase<RequestConfig, RequestConfigBuilder> implements ProtoMessageInterface {
    private static final RequestConfig DEFAULT_INSTANCE;

    private int bitField0;
    /**
     * Initialized per instance, so new instances and the default instance both start at 1000.
     */
    private int pollIntervalMs = 1000;
    private StatsMessage subsection;
    private ConfigMessage extraInfo;

    @Override
    public final Object dynamicMethod(final int n, final ProtoMessageBase message) {
        switch (n) {
            case 1: {
                return (byte) 1;
            }
            case 3: {
                final Object[] array = {"", "", TypeOneOrTwoValidator.INSTANCE, "", ""};
                return new MessageSchemaInfo(RequestConfig.DEFAULT_INSTANCE, "", array);
            }
            case 4: {
                return new RequestConfig();
            }
            case 5: {
                return new RequestConfigBuilder();
            }
            case 6: {
                return RequestConfig.DEFAULT_INSTANCE;
            }
            // Any code not listed, such as 2, returns null.
            default: {
                return null;
            }
        }
    }

    public static RequestConfig getDefaultInstance() {
        return RequestConfig.DEFAULT_INSTANCE;
    }

    static {
        DEFAULT_INSTANCE = new RequestConfig();
        ProtoMessageBase.registerDefaultInstance(RequestConfig.class, RequestConfig.DEFAULT_INSTANCE);
    }
}

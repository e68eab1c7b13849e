package unnamed;

public final class RequestConfig extends LiteMessage<RequestConfig, RequestConfigBuilder> implements MessageAccess {
    private static final RequestConfig DEFAULT_INSTANCE;

    private int bitField0;
    private int pollIntervalMs = 1000;
    private StatsMessage subsection;
    private ConfigMessage extraInfo;

    @Override
    public final Object dispatch(final int n, final LiteMessage message) {
        switch (n) {
            case 1: {
                return (byte) 1;
            }
            case 3: {
                final Object[] array = {"", "", RequestModeVerifier.INSTANCE, "", ""};
                final RequestConfig defaultInstance = RequestConfig.DEFAULT_INSTANCE;
                return new MessageLayout(defaultInstance, "", array);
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
        LiteMessage.registerDefault(RequestConfig.class, RequestConfig.DEFAULT_INSTANCE);
    }
}

/*
 * Starts a MessageBuilder from RequestConfig's default instance.
 */
package unnamed;

/** Builder of RequestConfig. */
public final class RequestConfigBuilder extends MessageBuilder<RequestConfig> {
    public RequestConfigBuilder() {
        super(RequestConfig.getDefaultInstance());
    }
}

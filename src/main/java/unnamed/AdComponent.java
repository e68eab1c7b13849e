/*
 * An immutable pair of one request's load configuration and parameters, built by
 * AdComponentBuilder.
 */
package unnamed;

/** The component of one ad request. */
public final class AdComponent {
    public final LoadConfig loadConfig;
    public final RequestParams params;

    public AdComponent(LoadConfig loadConfig, RequestParams params) {
        this.loadConfig = loadConfig;
        this.params = params;
    }
}

/*
 * Fields are set directly before build(); any left unset go into the component as null.
 */
package unnamed;

/** Builds an AdComponent from the load configuration and request parameters set on it. */
public final class AdComponentBuilder implements ComponentBuilder<AdComponent> {
    public LoadConfig loadConfig;
    public RequestParams params;

    @Override
    public AdComponent build() {
        return new AdComponent(loadConfig, params);
    }
}

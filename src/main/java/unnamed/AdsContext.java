/*
 * Each call to newBuilder returns a separate new AdComponentBuilder instance.
 */
package unnamed;

/** The ads components: makes new component builders. */
public class AdsContext {
    public AdComponentBuilder newBuilder() {
        return new AdComponentBuilder();
    }
}

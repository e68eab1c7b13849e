/*
 * Maps a load configuration to the builder that constructs that request's component.
 */
package unnamed;

/** Gives the builder of a request component for a load configuration. */
public interface ComponentBuilderFactory<C> {
    ComponentBuilder<C> builderFor(LoadConfig config);
}

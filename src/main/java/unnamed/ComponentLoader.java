/*
 * A loader takes the factory, builds the component for the request and returns a pending result
 * for the ad.
 */
package unnamed;

/** Loads an ad through a request component built for the request; current() is the last component. */
public interface ComponentLoader<C, A> {
    PendingResult<A> load(LoadRequest request, ComponentBuilderFactory<C> factory);

    C current();
}

/*
 * Loads ads by building a request component and running its pipeline, and keeps the last component
 * used so current() can return it. load always builds a fresh component from the factory, while
 * loadWithComponent reuses one when it is given. Writes and reads of the component both hold this
 * object's lock.
 */
package unnamed;

import javax.annotation.concurrent.GuardedBy;

public final class AdLoaderManager<RequestComponentT extends RequestComponent<AdT>, AdT> implements ComponentLoader
{
    @GuardedBy("this")
    public RequestComponentT requestComponent;

    @Override
    public final PendingResult load(final LoadRequest request, final ComponentBuilderFactory factory) {
        return this.loadWithComponent(request, factory, null);
    }

    public final synchronized PendingResult<AdT> loadWithComponent(final LoadRequest request, final ComponentBuilderFactory<RequestComponentT> factory, final RequestComponentT requestComponentT) {
        if (requestComponentT != null) {
            this.requestComponent = requestComponentT;
        }
        else {
            this.requestComponent = (RequestComponentT) factory.builderFor(request.config).build();
        }
        final AdPipeline pipeline = this.requestComponent.pipeline();
        return pipeline.chain(pipeline.begin());
    }

    @Override
    public final synchronized Object current() {
        return this.requestComponent;
    }
}

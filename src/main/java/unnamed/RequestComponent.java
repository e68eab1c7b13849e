/*
 * Single accessor that returns the pipeline for ad type AdT.
 */
package unnamed;

/** A request's component: gives the pipeline that loads its ad. */
public interface RequestComponent<AdT> {
    AdPipeline<AdT> pipeline();
}

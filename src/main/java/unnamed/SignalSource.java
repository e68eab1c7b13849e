/*
 * Generic source whose produce call returns a PendingResult of one signal.
 */
package unnamed;

/** Produces a signal for an ad request. */
public interface SignalSource<T> {
    PendingResult<T> produce();
}

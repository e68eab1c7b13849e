/*
 * Holds one int, set once in the constructor.
 */
package unnamed;

/** The track type that names a codec's callback thread. */
public final class AsyncHandlerThread {
    public final int trackType;

    public AsyncHandlerThread(int trackType) {
        this.trackType = trackType;
    }
}

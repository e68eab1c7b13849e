/*
 * Immutable holder of one int track type.
 */
package unnamed;

/** The track type that names a codec's queueing thread. */
public final class QueueingHandlerThread {
    public final int trackType;

    public QueueingHandlerThread(int trackType) {
        this.trackType = trackType;
    }
}

/*
 * Runnable that ties an IndexHandler to a fixed index, so running it later calls handle with that
 * index.
 */
package unnamed;

public final class IndexedRunnable implements Runnable {
    public final IndexHandler target;
    public final int index;

    public IndexedRunnable(IndexHandler target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        target.handle(index);
    }
}

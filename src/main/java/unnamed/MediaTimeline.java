/*
 * Abstract lookups that concrete timelines supply: window and period counts, uid-to-index and
 * index-to-uid mapping, and first, last and next indices. These depend on a shuffle flag, and the
 * next index also depends on a repeat mode.
 */
package unnamed;

/** A media timeline: windows and periods, their indices and uids. */
public abstract class MediaTimeline {

    public abstract int indexOf(Object uid);

    public abstract int getWindowCount();

    public abstract int getPeriodCount();

    public abstract Object uidAt(int periodIndex);

    public abstract int lastIndex(boolean shuffle);

    public abstract int firstIndex(boolean shuffle);

    public abstract int nextIndex(int index, int repeatMode, boolean shuffle);

    public abstract int mapIndex(int index);
}

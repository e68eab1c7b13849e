/*
 * Timeline that forwards every query to a wrapped timeline unchanged. indexOf and uidAt are the
 * only methods a subclass can override; the counts and index navigation are final, so they always
 * report the wrapped timeline's values.
 */
package unnamed;

public class ForwardingTimeline extends MediaTimeline
{
    /**
     * Set once in the constructor; every method reads it without a null check.
     */
    public final MediaTimeline timeline;

    public ForwardingTimeline(final MediaTimeline timeline) {
        this.timeline = timeline;
    }

    @Override
    public int indexOf(final Object uid) {
        return this.timeline.indexOf(uid);
    }

    @Override
    public final int getWindowCount() {
        return this.timeline.getWindowCount();
    }

    @Override
    public final int getPeriodCount() {
        return this.timeline.getPeriodCount();
    }

    @Override
    public Object uidAt(final int periodIndex) {
        return this.timeline.uidAt(periodIndex);
    }

    @Override
    public final int lastIndex(final boolean shuffle) {
        return this.timeline.lastIndex(shuffle);
    }

    @Override
    public final int firstIndex(final boolean shuffle) {
        return this.timeline.firstIndex(shuffle);
    }

    @Override
    public final int nextIndex(final int index, final int repeatMode, final boolean shuffle) {
        return this.timeline.nextIndex(index, repeatMode, shuffle);
    }

    @Override
    public final int mapIndex(final int index) {
        return this.timeline.mapIndex(index);
    }
}

package unnamed;

public class ForwardingTimeline extends MediaTimeline
{
    public final MediaTimeline timeline;

    public ForwardingTimeline(final MediaTimeline timeline) {
        this.timeline = timeline;
    }

    @Override
    public int indexOf(final Object o) {
        return this.timeline.indexOf(o);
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
    public Object uidAt(final int n) {
        return this.timeline.uidAt(n);
    }

    @Override
    public final int lastIndex(final boolean b) {
        return this.timeline.lastIndex(b);
    }

    @Override
    public final int firstIndex(final boolean b) {
        return this.timeline.firstIndex(b);
    }

    @Override
    public final int nextIndex(final int n, final int n2, final boolean b) {
        return this.timeline.nextIndex(n, n2, b);
    }

    @Override
    public final int mapIndex(final int n) {
        return this.timeline.mapIndex(n);
    }
}

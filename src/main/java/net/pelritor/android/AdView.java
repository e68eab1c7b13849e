/*
 * A view group that holds one child, sizes itself to it, and falls back to a 320x50 dp banner size
 * when there is no child. It builds its client, single-thread scheduler, stats reporter and target
 * lazily and then reuses them. start() wraps the client, uid, target and a result handler holding
 * this view, its type and interval in a LoadAdTask, and runs it on the scheduler. Host and port
 * are read only when the client is first built, so they must be set before start() or before the
 * first stats reporter request.
 */
package net.pelritor.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import unnamed.AdResultHandler;
import unnamed.AdTarget;
import unnamed.AdType;
import unnamed.AdClient;
import unnamed.ConnectorContext;
import unnamed.Endpoint;
import unnamed.LoadAdTask;
import unnamed.StatsReporter;

public class AdView extends ViewGroup {
    public AdType type = AdType.BANNER;
    /**
     * Handed to AdResultHandler when start() builds the task.
     */
    public int interval = 15;
    public String uid;

    public String host = "service.example";
    public int port = 8022;
    public AdTarget target;

    /**
     * The four fields below are filled on first use by the getOrCreate methods and reused after
     * that.
     */
    public AdClient connector;
    public ScheduledExecutorService executor;
    public ScheduledFuture<?> future;
    public StatsReporter statsReporter;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * These static accessors create on first use and return the same instances that start() uses.
     */
    public static ScheduledExecutorService getExecutor(AdView adView) {
        return adView.getOrCreateExecutor();
    }

    public static StatsReporter getStatsReporter(AdView adView) {
        return adView.getOrCreateStatsReporter();
    }

    /**
     * Built once; later changes to host or port do not reach an existing client.
     */
    private AdClient getOrCreateConnector() {
        if (connector == null) {
            connector = new AdClient(
                    new ConnectorContext(getContext()),
                    new AdClient.Dispatcher(),
                    new AdClient.Transport(
                            new Endpoint(host, port),
                            new AdClient.Encoder(),
                            new AdClient.Decoder()));
        }
        return connector;
    }

    private ScheduledExecutorService getOrCreateExecutor() {
        if (executor == null) {
            // One thread, so scheduled tasks run one at a time in submission order.
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        return executor;
    }

    private StatsReporter getOrCreateStatsReporter() {
        if (statsReporter == null) {
            // Shares the client that the load tasks use.
            statsReporter = new StatsReporter(getOrCreateConnector());
        }
        return statsReporter;
    }

    private AdTarget getOrCreateTarget() {
        if (target == null) {
            target = new AdTarget();
        }
        return target;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only the first child is laid out; any others are ignored.
        View child = getChildAt(0);
        if (child == null || child.getVisibility() == GONE) {
            return;
        }

        final int childWidth = child.getMeasuredWidth();
        final int childHeight = child.getMeasuredHeight();
        // Centers the child inside this view's own bounds: a width of 1080 with a 960 child gives
        // a left edge of 60. A child wider than the view gets a negative left edge.
        final int childLeft = (r - l - childWidth) / 2;
        final int childTop = (b - t - childHeight) / 2;
        child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int maxWidth = 0, maxHeight = 0;
        View child = getChildAt(0);
        if (child != null && child.getVisibility() != GONE) {
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            maxWidth = child.getMeasuredWidth();
            maxHeight = child.getMeasuredHeight();
        } else if (type != null) {
            // without content the view takes 320x50 dp
            maxWidth = (int) (getContext().getResources().getDisplayMetrics().density * 320);
            maxHeight = (int) (getContext().getResources().getDisplayMetrics().density * 50);
        }
        // Example: at density 2 the fallback is 640x100. resolveSize then caps it to an AT_MOST
        // spec, for instance 500, or replaces it with an EXACTLY spec.
        maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());
        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());

        setMeasuredDimension(
                resolveSize(maxWidth, widthMeasureSpec),
                resolveSize(maxHeight, heightMeasureSpec));
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setTarget(AdTarget target) {
        this.target = target;
    }

    public void setType(AdType type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Only BANNER schedules anything. A zero delay runs the task on the executor thread as soon as
     * it is free, and each call replaces the stored future.
     */
    public final void start() {
        if (type == AdType.BANNER) {
            LoadAdTask task = new LoadAdTask(
                    getOrCreateConnector(),
                    uid,
                    getOrCreateTarget(),
                    new AdResultHandler(this, type, interval));
            future = getOrCreateExecutor().schedule(task, 0, TimeUnit.SECONDS);
        }
    }
}

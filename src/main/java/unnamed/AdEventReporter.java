/*
 * Gates ad reporting with a flag and hands calls to the static measurement service, which all
 * instances share.
 */
package unnamed;

import android.content.Context;

/** Reports ad events to the app's measurement service; without one, events go to the log. */
public class AdEventReporter {
    /** The measurement service that takes ad-unit exposure. */
    public interface Measurement {
        void beginAdUnitExposure(String adUnitId);

        void endAdUnitExposure(String adUnitId);
    }

    /** The app's measurement service; null while it has none. */
    public static Measurement measurement;
    /** Whether ad events are reported at all. */
    public boolean enabled = true;

    public boolean isEnabled(Context context) {
        return enabled;
    }

    public static boolean isMeasurementAvailable(Context context) {
        return measurement != null;
    }

    public void dispatch(ListenerCall call, String method) {
        // The measurement is passed even when it is null, so each ListenerCall must allow for
        // that.
        call.accept(measurement);
    }

    /**
     * Only writes a log line of the form event, colon, ad unit id; the context is not read.
     */
    public void logEvent(Context context, String adUnitId, String event) {
        AdLog.debug(event + ": " + adUnitId);
    }
}

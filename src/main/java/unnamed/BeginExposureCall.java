/*
 * Carries an ad unit id so that a queued listener call can later pass it to the measurement object
 * it is given.
 */
package unnamed;

/** Tells the measurement service that the ad unit's exposure begins. */
public final class BeginExposureCall implements ListenerCall {
    public final String adUnitId;

    public BeginExposureCall(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public void accept(Object measurement) {
        ((AdEventReporter.Measurement) measurement).beginAdUnitExposure(adUnitId);
    }
}

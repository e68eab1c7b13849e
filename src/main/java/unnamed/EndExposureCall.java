/*
 * A listener call bound to one ad unit id. accept(..) casts its argument to the measurement type
 * and ends that unit's exposure.
 */
package unnamed;

/** Tells the measurement service that the ad unit's exposure ends. */
public final class EndExposureCall implements ListenerCall {
    public final String adUnitId;

    public EndExposureCall(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public void accept(Object measurement) {
        ((AdEventReporter.Measurement) measurement).endAdUnitExposure(adUnitId);
    }
}

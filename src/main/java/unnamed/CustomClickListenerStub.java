/*
 * Subclasses receive the remote ad and the clicked asset's name.
 */
package unnamed;

/** Receives a click on a custom template ad's asset. */
public abstract class CustomClickListenerStub {
    public abstract void handleCustomClick(RemoteCustomTemplateAd remoteAd, String assetName);
}

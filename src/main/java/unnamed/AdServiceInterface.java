/*
 * Declares a Binder-capable ad service contract: callback registration and removal, Bundle-based
 * configuration and event reporting, accessors for ad text, icons, media and tracking data, and
 * pause, resume, destroy and refresh calls.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface AdServiceInterface extends IInterface {

    void registerCallback(AdCallback callback);

    void updateConfig(Bundle bundle);

    void unregisterCallback(AdCallbackRemover callbackRemover);

    ImageInfo getImageInfo();

    MediaProperties getMediaProperties();

    boolean isActive();

    AdInfo getAdInfo();

    boolean isReady();

    double getScore();

    /**
     * Raw List, so callers must cast each element themselves, as with getEntries.
     */
    List getAssets();

    String getMediationName();

    VideoInfo getVideoInfo();

    TrackingInfo getTrackingInfo();

    String getHeadline();

    String getBody();

    String getCallToAction();

    IconInfo getMainIcon();

    IconInfo getSecondaryIcon();

    String getAdvertiser();

    String getStore();

    String getPrice();

    void pause();

    void destroy();

    void resume();

    void setListener(AdListener adListener);

    boolean validateBundle(Bundle bundle);
    void setOptions(AdOptions adOptions);
    void refresh();
    void reportEvent(Bundle bundle);

    Bundle getExtras();

    List getEntries();
}

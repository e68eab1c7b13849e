/*
 * Implements the Google Mobile Ads initialisation callback with an empty body, so completion has
 * no effect here and its status is never read.
 */
package unnamed;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Told when Google Mobile Ads has initialised; the banner is loaded regardless, so there is nothing to do. */
public final class AdMobInitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}

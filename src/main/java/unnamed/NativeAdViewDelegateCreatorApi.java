package unnamed;

import android.os.IInterface;

/** INativeAdViewDelegateCreator, as NativeAdViewDelegateCreator hands it out. */
public interface NativeAdViewDelegateCreatorApi extends IInterface {
}

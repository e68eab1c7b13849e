package unnamed;

import android.os.IInterface;

/** The remote custom template ad a custom click comes from. */
public interface RemoteCustomTemplateAd extends IInterface {
}

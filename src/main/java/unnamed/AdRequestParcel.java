package unnamed;

import android.os.Parcelable;

/** The ad request a RewardedAdCreatorProxy sends. */
public interface AdRequestParcel extends Parcelable {
}

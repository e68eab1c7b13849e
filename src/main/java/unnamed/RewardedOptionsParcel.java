package unnamed;

import android.os.Parcelable;

/** The rewarded-ad options a RewardedAdCreatorProxy sends. */
public interface RewardedOptionsParcel extends Parcelable {
}

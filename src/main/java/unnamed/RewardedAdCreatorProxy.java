package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class RewardedAdCreatorProxy extends RemoteInterfaceProxy {
   public RewardedAdCreatorProxy(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCreator");
   }

   public final IBinder createRewardedAd(AdRequestParcel request, String adUnitId, RewardedOptionsParcel options) {
      Parcel data = this.obtainParcel();
      ParcelWriter.writeParcelable(data, request);
      data.writeString(adUnitId);
      ParcelWriter.writeParcelable(data, options);
      data.writeInt(214106000);
      Parcel reply = this.transact(data, 1);
      IBinder binder = reply.readStrongBinder();
      reply.recycle();
      return binder;
   }
}

/*
 * Client-side binder proxy that asks a remote IRewardedAdCreator to build a rewarded ad and
 * returns the binder it replies with.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RewardedAdCreatorProxy extends RemoteBinderProxy {
   public RewardedAdCreatorProxy(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCreator");
   }

   public final IBinder createRewardedAd(AdRequestParcel request, String adUnitId, RewardedOptionsParcel options) throws RemoteException {
      Parcel data = this.newRequestParcel();
      // The writes must stay in this order, since the remote side reads the request, ad unit id,
      // options and int from the parcel in sequence.
      ParcelHelper.writeParcelable(data, request);
      data.writeString(adUnitId);
      ParcelHelper.writeParcelable(data, options);
      data.writeInt(214106000);
      Parcel reply = this.transact(data, 1);
      IBinder binder = reply.readStrongBinder();
      reply.recycle();
      return binder;
   }
}

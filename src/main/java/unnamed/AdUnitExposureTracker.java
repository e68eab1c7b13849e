/*
 * Turns visibility changes of an ad unit into begin and end exposure reports. onActiveViewChanged
 * passes the event's visible flag to updateExposure, which records the new state under a lock and
 * reports only real transitions. Each report goes through the reporter from zzt.zzn(): a
 * dispatched call when measurement is available, and a logged event otherwise.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.zzt;

public final class AdUnitExposureTracker implements ActiveViewSource {
   public final String adUnitId;
   public final Context appContext;
   public boolean exposed;
   public final Object lock;

   public AdUnitExposureTracker(Context context, String adUnitId) {
      if(context.getApplicationContext() != null) {
         context = context.getApplicationContext();
      }

      this.appContext = context;
      this.adUnitId = adUnitId;
      this.exposed = false;
      this.lock = new Object();
   }

   /**
    * When the reporter is disabled the flag is left unchanged, so a later call made after enabling
    * can still report the transition.
    */
   public final void updateExposure(boolean exposed) {
      if(zzt.zzn().isEnabled(this.appContext)) {
         synchronized(this.lock) {
            // Repeated values return early, so two calls with true send a single begin report.
            if(this.exposed == exposed) {
               return;
            }

            this.exposed = exposed;
            // The new state is kept even with an empty ad unit id, but nothing is reported.
            if(TextUtils.isEmpty(this.adUnitId)) {
               return;
            }

            if(this.exposed) {
               AdEventReporter reporter = zzt.zzn();
               if(reporter.isEnabled(this.appContext)) {
                  if(AdEventReporter.isMeasurementAvailable(this.appContext)) {
                     reporter.dispatch(new BeginExposureCall(this.adUnitId), "beginAdUnitExposure");
                  } else {
                     reporter.logEvent(this.appContext, this.adUnitId, "beginAdUnitExposure");
                  }
               }
            } else {
               AdEventReporter reporter = zzt.zzn();
               if(reporter.isEnabled(this.appContext)) {
                  if(AdEventReporter.isMeasurementAvailable(this.appContext)) {
                     reporter.dispatch(new EndExposureCall(this.adUnitId), "endAdUnitExposure");
                  } else {
                     reporter.logEvent(this.appContext, this.adUnitId, "endAdUnitExposure");
                  }
               }
            }

         }
      }
   }

   @Override
   public final void onActiveViewChanged(ActiveViewEvent event) {
      this.updateExposure(event.visible);
   }
}

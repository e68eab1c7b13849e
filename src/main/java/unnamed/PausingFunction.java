/*
 * Mapper whose apply ignores its input. It stops tracking on the presenter when settings allow
 * pausing, always detaches its views and pauses it, then returns the stored result's value.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcpe;

public final class PausingFunction implements Mapper {
   public final ActiveViewListener presenter;
   public final AdSettings settings;
   public final AdResult result;

   public PausingFunction(zzcpe presenter, AdSettings settings, AdResult result) {
      this.presenter = presenter;
      this.settings = settings;
      this.result = result;
   }

   @Override
   public final Object apply(Object input) {
      if(settings.pauseEnabled) {
         presenter.stopTracking();
      }

      presenter.detachViews();
      presenter.onPause();
      return result.getValue();
   }
}

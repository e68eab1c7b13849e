/*
 * Pairs a RequestInfo with its creation time, read in milliseconds from the zzt.zzA() clock.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzt;

public final class TimedRequest {
   public final RequestInfo info;
   public final long createdAt;

   public TimedRequest(RequestInfo info) {
      this.createdAt = zzt.zzA().currentTimeMillis();
      this.info = info;
   }
}

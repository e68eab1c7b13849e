/*
 * Writes the stored ad ID into a JSON object that arrives typed as Object; a failed put is logged
 * instead of thrown.
 */
package unnamed;

import com.google.android.gms.ads.internal.util.zze;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdIdJsonSetter implements AdIdConsumer {
  public final String adId;

  public AdIdJsonSetter(String adId) {
    this.adId = adId;
  }

  @Override
  public final void applyTo(Object json) {
    // Any argument other than a JSONObject fails here with ClassCastException.
    JSONObject jsonObject = (JSONObject) json;
    try {
      jsonObject.put("", adId);
    } catch (JSONException e) {
      zze.zzb("Failed putting Ad ID.", e);
    }
  }
}

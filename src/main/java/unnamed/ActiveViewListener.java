/*
 * Lets active-view tracking drive the ad view it measures and hand that view its JSON reports.
 */
package unnamed;

import org.json.JSONObject;

/** The ad view that active-view tracking reports to. */
public interface ActiveViewListener {
    void stopTracking();

    void detachViews();

    void onPause();

    void onActiveViewJson(JSONObject json);
}

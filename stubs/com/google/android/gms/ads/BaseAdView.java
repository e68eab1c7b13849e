// Stand-in for Google Mobile Ads' BaseAdView (not served): keeps the ad unit, size and request it is given, shows
// a plain "ad" placeholder once asked to load, and records pause, resume and destroy.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

public class BaseAdView extends TextView {
    public String adUnitId;
    public AdSize adSize;
    public AdRequest request;
    public boolean paused;
    public boolean destroyed;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Checks nothing: the library throws IllegalStateException unless size and unit id are set,
     * and loads asynchronously.
     */
    public void loadAd(AdRequest request) {
        this.request = request;
        setText("ad");
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
        setText(null);
    }
}

// Stand-in for Yandex Mobile Ads' BannerAdView (not served): keeps the ad unit, size and request it is given and,
// once asked to load, shows a plain "ad" placeholder.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.widget.TextView;

import com.yandex.mobile.ads.common.AdRequest;

public class BannerAdView extends TextView {
    public String adUnitId;
    public AdSize adSize;
    public AdRequest request;
    public boolean destroyed;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Fires no events: the SDK loads asynchronously and reports to a BannerAdEventListener.
     */
    public void loadAd(AdRequest request) {
        this.request = request;
        setText("ad");
    }

    public void destroy() {
        destroyed = true;
        setText(null);
    }
}

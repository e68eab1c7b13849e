// Stand-in for Google Mobile Ads' NativeCustomTemplateAd (an ad service): only the click listener that CustomClickDispatcher calls.
package com.google.android.gms.ads.formats;

public interface NativeCustomTemplateAd {
    interface OnCustomClickListener {
        void onCustomClick(NativeCustomTemplateAd ad, String assetName);
    }
}

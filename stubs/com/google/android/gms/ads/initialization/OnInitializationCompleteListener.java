// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (not served): told when the SDK has initialised.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}

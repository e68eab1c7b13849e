// Stand-in for Yandex Mobile Ads' InitializationListener (not served): told when the SDK has initialised.
package com.yandex.mobile.ads.common;

public interface InitializationListener {
    void onInitializationCompleted();
}

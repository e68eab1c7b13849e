// Stand-in for a Yandex Mobile Ads internal (not served): tells a set of listeners about a video ad; the stand-in
// knows no listener type, so there is nothing to tell.
package com.yandex.mobile.ads.impl;

import com.yandex.mobile.ads.video.playback.model.VideoAd;

import java.util.Set;

public final class h20 {
    public static void m(Set listeners, VideoAd videoAd) {
    }
}

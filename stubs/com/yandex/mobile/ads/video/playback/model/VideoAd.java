// Stand-in for Yandex Mobile Ads' VideoAd (not served): a video ad, only passed on.
package com.yandex.mobile.ads.video.playback.model;

public class VideoAd {
}

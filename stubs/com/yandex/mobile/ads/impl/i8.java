// Stand-in for a Yandex Mobile Ads internal (not served): a playback event listener and its event data `a`.
package com.yandex.mobile.ads.impl;

public interface i8 {
    class a {
    }
}

// Stand-in for a Yandex Mobile Ads internal (not served): hands playback events to a listener; the stand-in's
// listener has no methods, so there is nothing to hand on.
package com.yandex.mobile.ads.impl;

public final class km {
    public static void b0(i8.a event, Exception error, i8 listener) {
    }

    public static void M(i8.a event, po0 data, i8 listener) {
    }
}

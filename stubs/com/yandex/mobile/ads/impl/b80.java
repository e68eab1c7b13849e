// Stand-in for a Yandex Mobile Ads internal (not served): the default extractors; the stand-in has none.
package com.yandex.mobile.ads.impl;

public final class b80 {
    public static is[] f() {
        return new is[0];
    }
}

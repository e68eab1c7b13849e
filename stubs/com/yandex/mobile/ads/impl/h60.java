// Stand-in for a Yandex Mobile Ads internal (not served): only its event interface `a`, which the code implements.
package com.yandex.mobile.ads.impl;

public class h60 {
    public interface a {
        void invoke(Object obj);
    }
}

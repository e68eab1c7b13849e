// Stand-in for a Yandex Mobile Ads internal (not served): a DRM session event and its dispatcher `a`; the stand-in
// dispatcher has no listeners, so there is nothing to dispatch.
package com.yandex.mobile.ads.exo.drm;

public class e {
    public static class a {
        public static void b(a dispatcher, e event) {
        }
    }
}

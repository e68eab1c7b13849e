// Stand-in for a Yandex Mobile Ads internal (not served): a factory of media extractors, for a source or by default.
package com.yandex.mobile.ads.impl;

import android.net.Uri;

import java.util.Map;

public interface ms {
    is[] a(Uri uri, Map map);

    is[] b();
}

// Stand-in for a Yandex Mobile Ads internal (not served): a media extractor.
package com.yandex.mobile.ads.impl;

public interface is {
}

// Stand-in for a Yandex Mobile Ads internal (not served): a type the code only passes on.
package com.yandex.mobile.ads.impl;

public class po0 {
}

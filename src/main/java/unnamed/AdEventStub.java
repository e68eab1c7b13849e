/*
 * Provides a static handler that takes two objects and does nothing with them.
 */
package unnamed;

public final class AdEventStub {
    public static void handleEvent(com.yandex.mobile.ads.impl.xb source, com.yandex.mobile.ads.impl.zo0 target) { }
}

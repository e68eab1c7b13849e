/*
 * Checks the chat screen's ad area against an ad server started on the app's configured ad port,
 * with friend 42 stored so the chat opens on a known friend. The first test covers the app's own
 * banner: the requests, the image, the click report, reloads on resume and on the interval, no
 * loads while paused, and a quick close while a report is still running. The second test switches
 * the provider that the server names. It checks that each SDK banner gets the banner's ad unit and
 * that the old banner is destroyed.
 */
package ru.seldaren.android.anonymouschat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import net.pelritor.android.AdImageView;
import net.pelritor.server.AdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import ru.seldaren.android.anonymouschat.friend.model.Friend;
import unnamed.AdMobInitListener;
import unnamed.UriSourceResolver;

/** Ads in a friend's chat, from the stand-in ad server on the port the app's settings name. */
public class ChatActivityAdsTest extends AppTestBase {
    private AdServer ads;

    @Before
    public void startAdServer() throws Exception {
        // Started before any chat opens, so the first ad request finds it.
        ads = new AdServer(app.getResources().getInteger(R.integer.ad_port)).start();
        Friend friend = new Friend();
        friend.setUserId(42);
        // Id 42 matches the toUserId extra that openChat sends.
        app.friendStore.friends.items.put(42L, friend);
    }

    @After
    public void stopAdServer() throws Exception {
        ads.stop();
    }

    private ActivityController<ChatActivity> openChat() {
        return Robolectric.buildActivity(ChatActivity.class,
                new Intent(app, ChatActivity.class).putExtra("toUserId", 42L)).setup();
    }

    @Test
    public void ownBannerLoadsWithTargetingReloadsOpensAndReportsClickStopsOnPause() {
        // The age is saved before the chat opens, so the first load request is built with it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("age", 26).commit();
        ActivityController<ChatActivity> chat = openChat();
        ChatActivity activity = chat.get();
        waitFor(() -> activity.reelAdView != null && activity.reelAdView.getChildCount() == 1);
        // getRequests(type) lists requests of one type, each a map from field number to value; the
        // banner name is field 1 of both the type-4 request and the first type-2 request.
        assertEquals("chat-banner", ads.getRequests(4).get(0).get(1));
        Map<Integer, Object> load = ads.getRequests(2).get(0);
        assertEquals("chat-banner", load.get(1));
        assertEquals((byte) 1, load.get(3));
        assertEquals((byte) 2, load.get(4));
        AdImageView image = (AdImageView) activity.reelAdView.getChildAt(0);
        assertNotNull(image.getDrawable());
        // The banner view is the first child of the ad container.
        assertEquals(activity.reelAdView, activity.adContainer.getChildAt(0));

        image.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(ads.url, opened.getDataString());
        // The click's report arrives as a type-3 request from another thread, so the test waits
        // for it.
        waitFor(() -> ads.getRequests(3).size() == 1);
        assertEquals(1L, ads.getRequests(3).get(0).get(2));

        // Pause and resume, together with the shortened interval, must bring the load count to
        // three within the wait.
        activity.reelAdView.setInterval(2);
        chat.pause().resume();
        waitFor(() -> ads.getRequests(2).size() == 3);
        chat.pause();
        int loads = ads.getRequests(2).size();
        // 2.5 s with the chat paused must add no load, so pausing stops the interval reloads.
        sleepThenIdle(2500);
        assertEquals(loads, ads.getRequests(2).size());
        // a report still on its way when the chat closes does not hold up the screen
        activity.reelAdView.executor.execute(() -> {
            try {
                Thread.sleep(10000);
            } catch (InterruptedException e) {
                // the chat let it go
            }
        });
        long closing = System.currentTimeMillis();
        chat.stop().destroy();
        assertTrue(System.currentTimeMillis() - closing < 5000);
        // Destroy clears the screen's reference to the banner view.
        assertNull(activity.reelAdView);
    }

    @Test
    public void yandexThenGoogleBannerGetsTheMediatorsAdUnit() {
        // The provider name that the server returns decides which SDK banner the app builds.
        ads.provider = "anon-yandexads";
        ActivityController<ChatActivity> chat = openChat();
        ChatActivity activity = chat.get();
        waitFor(() -> activity.yandexBannerView != null);
        com.yandex.mobile.ads.banner.BannerAdView yandex = activity.yandexBannerView;
        assertEquals("chat-banner", yandex.adUnitId);
        assertNotNull(yandex.request);
        // The SDK was initialized with the app's UriSourceResolver.
        assertTrue(com.yandex.mobile.ads.common.MobileAds.initializedWith instanceof UriSourceResolver);

        ads.provider = "anon-admob";
        // Pause and resume request the ad again and pick up the new provider.
        chat.pause().resume();
        waitFor(() -> activity.googleAdView != null);
        // Switching providers destroys the previous banner.
        assertTrue(yandex.destroyed);
        assertEquals("chat-banner", activity.googleAdView.adUnitId);
        assertNotNull(activity.googleAdView.request);
        assertEquals(activity.googleAdView, activity.adContainer.getChildAt(0));
        assertTrue(com.google.android.gms.ads.MobileAds.initializedWith instanceof AdMobInitListener);
        chat.pause();
        // Pausing the chat pauses the banner too.
        assertTrue(activity.googleAdView.paused);
    }

    /**
     * Sleeps while the main looper is stopped, then idles it once through waitFor with a condition
     * that is always true.
     */
    private static void sleepThenIdle(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        waitFor(() -> true);
    }
}

/*
 * Drives the settings screen the way a user does: it taps rows by list position, picks items from
 * the latest dialog, and then checks the stored preferences, the started intents and the chat
 * service state. The first test opens settings from the main screen's menu and changes the theme.
 * It hands the result back so the main screen is recreated, then checks a chat screen's window
 * flag and where a received image is recorded. The second test pretends to run on Android 7.1 to
 * reach the list form of a notification choice.
 */
package ru.seldaren.android.anonymouschat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import ru.seldaren.android.anonymouschat.preference.SettingsActivity;
import ru.seldaren.anonchat.connector.pack.impl.FilePack;
import ru.seldaren.anonchat.connector.pack.impl.SelectFriendPack;
import ru.seldaren.anonchat.connector.pack.impl.data.PrefData;
import ru.seldaren.anonchat.connector.pack.impl.data.ProfileData;
import unnamed.ThemeStyles;

public class SettingsActivityTest extends AppTestBase {

    /** Taps the row of the preference at this position, as the user does. */
    private static void tap(SettingsActivity settings, int position) {
        ListView list = settings.findViewById(android.R.id.list);
        // Positions count rows in the preference list, so reordering the preferences moves every
        // tap index used in these tests; the view is null and the id is the position.
        list.performItemClick(null, position, position);
        // Runs the queued main-looper work so the dialog or started intent the tap causes exists
        // before the next step looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the item at this index in the most recently shown AlertDialog, so it must directly
     * follow a tap that opened one, or the cast fails or an older dialog is used.
     */
    private static void choose(int item) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void choicesTakeEffectAndMainIsRecreatedInTheNewTheme() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // commit writes synchronously, so the value is in place before MainActivity is built and
        // set up on the next line.
        prefs.edit().putBoolean("agreement_state", true).commit();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity before = main.get();
        waitFor(before::isReady);
        before.navigationView.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        // The menu action starts settings for a result; the same request intent both builds
        // SettingsActivity and later routes its result back to the main screen.
        ShadowActivity.IntentForResult request = shadowOf(before).getNextStartedActivityForResult();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, request.intent).setup().get();
        // Robolectric does not record a caller for an activity built directly, so the shadow is
        // told MainActivity started it.
        shadowOf(settings).setCallingActivity(new ComponentName(app, MainActivity.class));

        tap(settings, 0);
        // Item 1 of the theme dialog is stored as the string "1".
        choose(1);
        assertEquals("1", prefs.getString("theme", null));
        // On this SDK level the notification row opens the system channel settings for the
        // "notification_on_message" channel instead of a dialog.
        tap(settings, 1);
        Intent channel = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, channel.getAction());
        assertEquals("notification_on_message", channel.getStringExtra(Settings.EXTRA_CHANNEL_ID));
        // Rows 3 to 6 are each tapped once, and afterwards the chat service config must be
        // enabled.
        for (int position = 3; position <= 6; position++) {
            tap(settings, position);
        }
        assertTrue(app.chatService.config.enabled);

        settings.onBackPressed();
        assertTrue(settings.isFinishing());
        // Robolectric does not pass results back by itself: receiveResult hands the settings'
        // result code and intent to the main screen, and idle runs the recreation, so main.get()
        // becomes a new instance.
        shadowOf(before).receiveResult(request.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(before, main.get());
        assertEquals(ThemeStyles.getColor(app, 5, 1), main.get().statusText.getCurrentTextColor());

        // a chat keeps the screen on and shows times; a received image goes to the gallery
        server.holdMillis = 5000;
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        assertTrue((chat.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertTrue(chat.messageAdapter.showTime);
        Peer peer = new Peer("friend");
        // The friend is selected first, so the friend store has an entry before the file offer
        // "f1" for "a.jpg" arrives.
        peer.sender.send(null, new SelectFriendPack(new SelectFriendPack.Request(peer.sender.userId, new ProfileData(), new PrefData())));
        waitFor(() -> app.friendStore.get(peer.sender.userId) != null);
        peer.sender.send(null, new FilePack(new FilePack.Request(peer.sender.userId, app.connector.sender.userId, "f1", "a.jpg", (short) 1)));
        waitFor(() -> peer.last(8) != null);
        // The action stored under file id "f1" carries the gallery directory joined with the
        // original name, here "<gallery>/a.jpg".
        assertEquals(app.chatService.filePaths.getGalleryDir() + "/a.jpg",
                app.chatService.actionCache.getSession(peer.sender.userId, false).findAction("f1").getText());
    }

    @Test
    public void notificationChoiceIsAListBeforeAndroid8() {
        // The real SDK_INT is saved and restored in finally, so later tests in the same JVM see
        // the right value even when an assertion here fails.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        try {
            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            // Before Android 8 row 2 opens a list dialog, and picking index 0 stores "1" under
            // "notification_on_user".
            tap(settings, 2);
            choose(0);
            assertEquals("1", PreferenceManager.getDefaultSharedPreferences(app).getString("notification_on_user", null));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}

/*
 * Robolectric tests of the main screen against a running ChatServer, which some tests stop,
 * restart or reconfigure through its version and report settings. connected() commits the accepted
 * agreement before the activity is built, so no dialog blocks it, and returns only once the
 * connection is ready; most tests start there. After dialog clicks and preference changes, idle()
 * runs queued main-looper work before effects are checked, and settle() advances the clock and
 * redraws so the drawer's slide finishes.
 */
package ru.seldaren.android.anonymouschat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.ToggleButton;

import androidx.core.view.GravityCompat;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ru.seldaren.android.anonymouschat.preference.SettingsActivity;

public class MainActivityTest extends AppTestBase {

    private MainActivity connected() {
        // commit() is synchronous, so the value is stored before onCreate reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("agreement_state", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(activity::isReady);
        return activity;
    }

    @Test
    public void agreementIsAskedUntilAccepted() {
        // Fresh preferences: the agreement dialog must show on first start.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("agreement_state", false));
        // Destroying the first activity and resetting ShadowDialog means getLatestDialog sees only
        // dialogs of the second activity, so null proves none is shown once accepted.
        first.destroy();
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());

        // Clearing the preferences brings the dialog back; declining it finishes the activity.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        MainActivity declined = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(declined.isFinishing());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndDialogsThatSurviveRotation() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // The preference is committed after buildActivity but before setup, which is when onCreate
        // runs, so it still takes effect.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("agreement_state", true).commit();
        MainActivity activity = controller.setup().get();
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        // Back with the drawer open closes the drawer and leaves the activity running.
        activity.onBackPressed();
        settle(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(activity.navigationView));
        assertFalse(activity.isFinishing());

        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_terms, 0);
        // The terms dialog holds a WebView; findIn searches the dialog's decor view for it to read
        // the loaded asset URL.
        assertEquals("file:///android_asset/anonymouschat-terms-en.htm",
                shadowOf(findIn((ViewGroup) activity.termsDialog.dialog.getWindow().getDecorView())).getLastLoadedUrl());
        // After recreation, as on rotation, the terms dialog must be showing again.
        controller.recreate();
        MainActivity recreated = controller.get();
        assertTrue(recreated.termsDialog.dialog.isShowing());

        recreated.navigationView.getMenu().performIdentifierAction(R.id.nav_privacy, 0);
        assertTrue(recreated.privacyDialog.dialog.isShowing());
        recreated.navigationView.getMenu().performIdentifierAction(R.id.nav_info, 0);
        assertTrue(recreated.infoDialog.dialog.isShowing());
        recreated.navigationView.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        assertEquals(SettingsActivity.class.getName(), shadowOf(recreated).getNextStartedActivity().getComponent().getClassName());
    }

    /** Lets the drawer's slide run to its end. */
    private static void settle(MainActivity activity) {
        for (int frame = 0; frame < 30; frame++) {
            // Each of the 30 steps moves the looper clock 20 ms and redraws the decor view, 600 ms
            // in all.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            activity.getWindow().getDecorView().draw(new android.graphics.Canvas());
        }
    }

    @Test
    public void barsDrawerButtonTogglesTheDrawerAndFriendsButtonOpensFriends() {
        MainActivity activity = connected();
        View drawerButton = navigationButton(activity);
        // While the drawer is closed the button is described as drawer_open.
        assertEquals(app.getString(R.string.drawer_open), drawerButton.getContentDescription());
        drawerButton.performClick();
        settle(activity);
        assertTrue(activity.drawerLayout.isDrawerOpen(activity.navigationView));
        drawerButton.performClick();
        settle(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(activity.navigationView));

        View friends = activity.findViewById(R.id.chat_menu_btn);
        assertTrue(friends.isShown());
        friends.performClick();
        assertEquals(FriendsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reconnectButtonAfterAFailedConnection() throws Exception {
        // With the server stopped before the activity starts, the first connection fails: the
        // action button appears, the status reads connection_failed and the search cannot be
        // submitted.
        server.stop();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("agreement_state", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.actionButton.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.connection_failed), activity.statusText.getText().toString());
        assertFalse(activity.searchFragment.submitButton.isEnabled());
        // A new server on the same port, then the action button reconnects.
        server = new ru.seldaren.anonchat.server.ChatServer(server.getPort());
        server.start();
        activity.actionButton.performClick();
        waitFor(activity::isReady);
        assertEquals(View.GONE, activity.progressLayout.getVisibility());
        assertTrue(activity.searchFragment.submitButton.isEnabled());
    }

    @Test
    public void serverAnswersToHelloShowTheirDialogs() {
        // versionCode 0 must give the version_missing toast once hello is answered.
        app.versionCode = 0;
        connected();
        assertEquals(app.getString(R.string.version_missing), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        app.connector.disconnect();

        app.versionCode = 1;
        // versionCode 1 below a recommended 2 shows the optional update dialog; declining it
        // leaves helloStatus at 0.
        server.recommendedVersion = 2;
        MainActivity activity = connected();
        AlertDialog offer = activity.recommendUpdateDialog;
        assertTrue(offer.isShowing());
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(0, activity.helloStatus);

        // A minimum of 2 above versionCode 1 shows the forced update dialog after a reconnect; its
        // positive button starts a VIEW intent and finishes the activity.
        server.minVersion = 2;
        app.connector.disconnect();
        app.connector.connect();
        waitFor(() -> activity.needUpdateDialog != null && activity.needUpdateDialog.isShowing());
        activity.needUpdateDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("android.intent.action.VIEW", shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reportedUserIsBlocked() {
        // With a threshold of one report, a single report from the peer blocks the app's user and
        // shows blockedDialog.
        server.reportsToBlock = 1;
        MainActivity activity = connected();
        Peer peer = new Peer("reporter");
        peer.sender.send(null, new ru.seldaren.anonchat.connector.pack.impl.ReportViolationPack(
                new ru.seldaren.anonchat.connector.pack.impl.ReportViolationPack.Request(peer.sender.userId, app.connector.sender.userId)));
        waitFor(() -> activity.blockedDialog != null && activity.blockedDialog.isShowing());
    }

    @Test
    public void profileAndFiltersAreStoredAndStartOpensTheSearch() {
        MainActivity activity = connected();
        ru.seldaren.android.anonymouschat.fragment.SearchFragment search = activity.searchFragment;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Search gender toggles stay disabled until the user's own gender is chosen.
        assertFalse(search.searchMaleToggle.isEnabled());
        search.maleToggle.performClick();
        assertEquals("male", prefs.getString("gender", null));
        assertTrue(search.searchMaleToggle.isEnabled());
        // Own gender and age toggles are exclusive: choosing one unchecks the other.
        search.femaleToggle.performClick();
        assertEquals("female", prefs.getString("gender", null));
        assertFalse(search.maleToggle.isChecked());
        search.age26Toggle.performClick();
        assertEquals(26, prefs.getInt("age", 0));
        search.age36Toggle.performClick();
        assertEquals(36, prefs.getInt("age", 0));
        assertFalse(search.age26Toggle.isChecked());
        // Choosing both search genders stores "both".
        search.searchMaleToggle.performClick();
        search.searchFemaleToggle.performClick();
        assertEquals("both", prefs.getString("search_gender", null));
        search.searchAge18Toggle.performClick();
        // Choosing the 18 and 36 toggles stores a range of 18 to 45 and checks the 26 toggle
        // between them.
        search.searchAge36Toggle.performClick();
        assertEquals(18, prefs.getInt("search_age_start", 0));
        assertEquals(45, prefs.getInt("search_age_end", 0));
        assertTrue(search.searchAge26Toggle.isChecked());
        Spinner languages = search.languageSpinner;
        // Spinner position 1 stores "ru".
        languages.setSelection(1);
        idle();
        assertEquals("ru", prefs.getString("lang", null));

        // Disconnecting disables the form, and it must be ready again before submit starts the
        // chat.
        app.connector.disconnect();
        idle();
        assertFalse(search.maleToggle.isEnabled());
        assertFalse(search.submitButton.isEnabled());
        app.connector.connect();
        waitFor(activity::isReady);
        search.submitButton.performClick();
        assertEquals(ChatActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first WebView found, or null if there is none.
     */
    private static WebView findIn(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof WebView) {
                return (WebView) child;
            }
            if (child instanceof ViewGroup) {
                WebView found = findIn((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

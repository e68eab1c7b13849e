/*
 * Main screen: a navigation drawer over a search fragment, with drawer entries for settings, terms
 * of use, privacy policy and info. Connection and friend events from ConnectorActivity enable or
 * disable the search controls, and the online-user count is written to the fragment's footer.
 * Until the agreement dialog is accepted, it appears on every creation; the answer is stored under
 * "agreement_state" in default shared preferences. Open text dialogs are dismissed on save and
 * recorded as flags that restore re-creates. Destroy clears the image memory cache, stops a
 * running storage task and disconnects.
 */
package ru.seldaren.android.anonymouschat;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import java.util.Locale;

import ru.seldaren.android.anonymouschat.fragment.SearchFragment;
import ru.seldaren.android.anonymouschat.preference.SettingsActivity;

import unnamed.SettingsResultCallback;
import unnamed.AgreementDialog;
import unnamed.FileStorage;
import unnamed.ImageCache;
import unnamed.InfoDialog;
import unnamed.LanguageList;
import unnamed.TextDialog;
import unnamed.ThemeUtils;

public class MainActivity extends ConnectorActivity implements NavigationView.OnNavigationItemSelectedListener,
        AgreementDialog.Listener {

    public Dialog agreementDialog;
    public ActionBarDrawerToggle drawerToggle;
    public DrawerLayout drawerLayout;
    public InfoDialog infoDialog;
    public NavigationView navigationView;
    public TextDialog privacyDialog;
    public ActivityResultLauncher<Intent> resultLauncher;
    public SearchFragment searchFragment;
    public TextDialog termsDialog;

    @Override
    public void onConnected() {
        // Search controls follow the connection: requestFriends also enables them, while
        // onDisconnected and clearFriendState disable them.
        searchFragment.setControlsEnabled(true);
    }

    @Override
    public void onDisconnected() {
        searchFragment.setControlsEnabled(false);
    }

    @Override
    public void requestFriends() {
        super.requestFriends();
        searchFragment.setControlsEnabled(true);
    }

    @Override
    public void clearFriendState() {
        super.clearFriendState();
        searchFragment.setControlsEnabled(false);
    }

    /**
     * Friend list and status events are left unhandled on this screen.
     */
    @Override
    public void onFriendStatusChanged(long userId) {
    }

    @Override
    public void onFriendsChanged() {
    }

    @Override
    public void onUsersOnline(int count) {
        // The count is formatted into the item_type_progress string, read through the fragment's
        // context.
        searchFragment.footerText.setText(searchFragment.requireContext().getString(R.string.item_type_progress, count));
    }

    public void showTermsDialog() {
        // A language missing from LanguageList.supportedCodes becomes "en". The switch then maps only ru,
        // es, fr and pt to their own file, so any other supported code also gets English. For
        // example, "de" opens anonymouschat-terms-en.htm.
        String language = Locale.getDefault().getLanguage();
        if (!LanguageList.supportedCodes.contains(language)) {
            language = "en";
        }
        switch (language) {
            case "ru": {
                language = "ru";
                break;
            }
            case "es": {
                language = "es";
                break;
            }
            case "fr": {
                language = "fr";
                break;
            }
            case "pt": {
                language = "pt";
                break;
            }
            default: //en
                language = "en";
                break;
        }
        String url = String.format("file:///android_asset/anonymouschat-terms-%s.htm", language);
        termsDialog = new TextDialog(this, url, R.string.terms_of_use);
        Dialog dialog = termsDialog.dialog;
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onNewMessage(long userId) {
        notifyNewMessage(userId);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only with the drawer closed does it leave the screen.
        // The null checks let back work even when the drawer fields are unset.
        if (drawerLayout != null && navigationView != null && drawerLayout.isDrawerOpen(navigationView)) {
            drawerLayout.closeDrawer(navigationView);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The toggle is told of configuration changes so its indicator matches the new
        // configuration.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        final int themeMode = ThemeUtils.getThemeMode(this);
        setTheme(themeMode == 1
                ? R.style.AppTheme_Dark_NoActionBar : R.style.AppTheme_Light_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
        }

        bindViews();

        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        drawerLayout.setDrawerShadow(R.drawable.shadow, GravityCompat.START);

        navigationView = (NavigationView) findViewById(R.id.navigationView);
        navigationView.setNavigationItemSelectedListener(this);

        // The toggle is built without a toolbar, so it drives the action bar's home indicator.
        // Taps on that indicator are handled in onOptionsItemSelected.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        // register the toggle as a drawer listener
        drawerLayout.addDrawerListener(drawerToggle);

        searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.editorFragment);

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The stored default is false, so the dialog appears on every creation until
        // onAgreementAccepted writes true.
        if (!prefs.getBoolean("agreement_state", false)) {
            final AgreementDialog dialog = new AgreementDialog(this);
            dialog.listener = this;
            agreementDialog = dialog.dialog;
            if (agreementDialog != null) {
                agreementDialog.show();
            }
        }

        final ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // registerForActivityResult is called in onCreate because AndroidX requires registration
        // before the activity is started. The settings screen's result goes to
        // SettingsResultCallback.
        resultLauncher = registerForActivityResult(contract, new SettingsResultCallback(this));
    }

    @Override
    public void onDestroy() {
        final ImageCache cache = ((ChatApplication) getApplication()).imageCache;
        // Locked on the cache object so the eviction does not interleave with other code that
        // synchronizes on it.
        synchronized (cache) {
            // empty the in-memory cache
            cache.memoryCache.evictAll();
        }
        final FileStorage storage = getFileStorage();
        final AsyncTask<?, ?, ?> task = storage.task;
        // Only a storage task that is not cancelled and is RUNNING gets cancel(true), which may
        // interrupt its thread. Pending or finished tasks are left alone.
        if (task != null && !task.isCancelled()) {
            switch (storage.task.getStatus()) {
                case RUNNING: {
                    storage.task.cancel(true);
                    break;
                }
                default:
                    break;
            }
        }
        getConnector().disconnect();
        getChatManager().interlocutorId = 0L;
        // The agreement dialog is made again by the next creation, so this one goes with the window.
        if (agreementDialog != null) {
            agreementDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        switch (id) {

            case android.R.id.home: {
                // Unlike the other screens, the home button here toggles the drawer instead of
                // going back.
                if (drawerLayout.isDrawerOpen(navigationView)) {
                    drawerLayout.closeDrawer(navigationView);
                } else {
                    drawerLayout.openDrawer(navigationView);
                }
                return true;
            }

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // syncState runs after state restore so the indicator matches whether the drawer was left
        // open.
        drawerToggle.syncState();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Each flag is written by onSaveInstanceState. A missing key reads as false, so only
        // dialogs that were showing are rebuilt.
        if (savedInstanceState.getBoolean("sr_info_dialog")) {
            infoDialog = new InfoDialog(this);
            Dialog infoDialog = MainActivity.this.infoDialog.dialog;
            if (infoDialog != null) {
                infoDialog.show();
            }
        }
        if (savedInstanceState.getBoolean("sr_terms_dialog")) {
            // showTermsDialog recomputes the language, so a locale change while away picks the
            // matching terms file.
            showTermsDialog();
        }
        if (savedInstanceState.getBoolean("sr_privacy_dialog")) {
            privacyDialog = new TextDialog(this,
                    "file:///android_asset/anonymouschat-privacy-policy.htm", R.string.privacy_policy);
            Dialog privacyDialog = MainActivity.this.privacyDialog.dialog;
            if (privacyDialog != null) {
                privacyDialog.show();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each dialog that is showing is recorded and then dismissed so its window does not
        // outlive the activity. onRestoreInstanceState reopens it from the flag.
        if (infoDialog != null && infoDialog.dialog.isShowing()) {
            outState.putBoolean("sr_info_dialog", true);
            infoDialog.dialog.dismiss();
        }
        if (termsDialog != null && termsDialog.dialog.isShowing()) {
            outState.putBoolean("sr_terms_dialog", true);
            termsDialog.dialog.dismiss();
        }
        if (privacyDialog != null && privacyDialog.dialog.isShowing()) {
            outState.putBoolean("sr_privacy_dialog", true);
            privacyDialog.dialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        getFileStorage().refresh();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The drawer closes for every item, including ones that fall through to return false.
        drawerLayout.closeDrawer(navigationView);
        switch (item.getItemId()) {
            case R.id.nav_settings:
                resultLauncher.launch(new Intent(this, SettingsActivity.class));
                return true;
            case R.id.nav_terms:
                showTermsDialog();
                return true;
            case R.id.nav_privacy:
                // Each menu choice builds a fresh dialog and stores it in the field that
                // onSaveInstanceState checks.
                privacyDialog = new TextDialog(this,
                        "file:///android_asset/anonymouschat-privacy-policy.htm", R.string.privacy_policy);
                privacyDialog.dialog.show();
                return true;
            case R.id.nav_info:
                infoDialog = new InfoDialog(this);
                infoDialog.dialog.show();
                return true;
        }
        return false;
    }

    @Override
    public void onAgreementAccepted() {
        // apply writes asynchronously; once true is stored, the dialog no longer appears on later
        // creations.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("agreement_state", true).apply();
    }

    /** Without the agreement the app can't be used: declining leaves it. */
    @Override
    public void onAgreementDeclined() {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

}

/*
 * Lists friends in a FriendsFragment and redraws it when ConnectorActivity reports a connection, a
 * changed friend list, a friend's status or a network status. A friend status change redraws only
 * that friend's row; the other events redraw the whole adapter. Opening the screen clears the
 * app's notifications.
 */
package ru.seldaren.android.anonymouschat;

import android.app.NotificationManager;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import ru.seldaren.android.anonymouschat.fragment.FriendsFragment;

import unnamed.ThemeUtils;

public class FriendsActivity extends ConnectorActivity {

    public FriendsFragment friendsFragment;

    @Override
    public void onConnected() {
        // These callbacks read friendsFragment, which onCreate sets from the layout.
        friendsFragment.friendsAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestFriends() {
        super.requestFriends();
    }

    @Override
    public void onFriendsChanged() {
        friendsFragment.friendsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFriendStatusChanged(long userId) {
        friendsFragment.refreshItemView(userId);
    }

    @Override
    public void onNetworkStatusChanged(int networkStatus, long userId) {
        // Both arguments are ignored and the whole list is redrawn.
        friendsFragment.friendsAdapter.notifyDataSetChanged();
    }

    /**
     * While this screen is in the foreground, a new message raises no notification. Only a
     * paused screen notifies.
     */
    @Override
    public void onNewMessage(long userId) {
        if (!resumed) {
            notifyNewMessage(userId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        final int themeMode = ThemeUtils.getThemeMode(this);
        setTheme(themeMode == 1
                ? R.style.AppTheme_Dark_NoActionBar : R.style.AppTheme_Light_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
        }

        bindViews();

        // The fragment is declared in activity_friends, so it can be looked up only after
        // setContentView.
        friendsFragment = (FriendsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        switch (id) {

            case android.R.id.home: {
                onBackPressed();
                return true;
            }

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();

        final NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (nm != null) {
            // cancelAll removes every notification this app has posted, including new-message
            // ones, each time the screen becomes visible.
            nm.cancelAll();
        }
    }

}

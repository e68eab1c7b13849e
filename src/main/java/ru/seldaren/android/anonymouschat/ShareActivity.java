/*
 * Receives share intents and lets the user pick a friend from the same friends-list layout, shown
 * with the item_type_contact subtitle. On start it reads the intent: plain text from ACTION_SEND,
 * one image URI from ACTION_SEND, or a list of image URIs from ACTION_SEND_MULTIPLE. For each case
 * it installs on the list a click listener built from the fragment and that content. Connection
 * and friend events refresh the list as in the other friend screens.
 */
package ru.seldaren.android.anonymouschat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.AdapterView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import ru.seldaren.android.anonymouschat.fragment.FriendsFragment;

import unnamed.MultiImageShareClickListener;
import unnamed.ImageShareClickListener;
import unnamed.TextShareClickListener;
import unnamed.ThemeUtils;

public class ShareActivity extends ConnectorActivity {

    public FriendsFragment fragment;

    @Override
    public void onConnected() {
        fragment.friendsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void requestFriends() {
        super.requestFriends();
    }

    @Override
    public void clearFriendState() {
        super.clearFriendState();
    }

    @Override
    public void onFriendsChanged() {
        fragment.friendsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFriendStatusChanged(long userId) {
        fragment.refreshItemView(userId);
    }

    @Override
    public void onNetworkStatusChanged(int networkStatus, long userId) {
        // Unlike FriendsActivity, a network status change here redraws only that user's row.
        fragment.refreshItemView(userId);
    }

    @Override
    public void onNewMessage(long userId) {
        // New messages raise a notification only while the screen is not resumed.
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
        // Reuses activity_friends, whose fragment has the id fragment, so the same lookup works.
        setContentView(R.layout.activity_friends);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
            ab.setSubtitle(R.string.item_type_contact);
        }

        bindViews();

        fragment = (FriendsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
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
        getFileStorage().refresh();

        // After the list's own onStart, so these listeners replace the list's.
        final Intent intent = getIntent();
        // getIntent keeps the launching intent, so each return to the screen installs the
        // listeners again from the same content.
        final String action = intent.getAction();
        final String type = intent.getType();
        // Intents with another action, a null type or a type not matched below keep the list's own
        // listeners.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            // The text match is exact, so "text/html" matches neither branch. Images match any
            // "image/" subtype, such as "image/png".
            if ("text/plain".equals(type)) {
                final String text = intent.getStringExtra(Intent.EXTRA_TEXT);
                // A missing extra also leaves the listeners unchanged.
                if (text != null) {
                    final AdapterView<?> listView = fragment.getActiveAbsListView();
                    listView.setOnItemClickListener(new TextShareClickListener(fragment, text));
                    // Long clicks are cleared, so a tap is the only list action while sharing.
                    listView.setOnItemLongClickListener(null);
                }
            } else if (type.startsWith("image/")) {
                final Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (uri != null) {
                    final AdapterView<?> listView = fragment.getActiveAbsListView();
                    listView.setOnItemClickListener(new ImageShareClickListener(fragment, uri));
                    listView.setOnItemLongClickListener(null);
                }
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                // Here EXTRA_STREAM holds an ArrayList of Uri rather than a single Uri.
                final ArrayList<Uri> uriList = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                if (uriList != null) {
                    final AdapterView<?> listView = fragment.getActiveAbsListView();
                    listView.setOnItemClickListener(new MultiImageShareClickListener(fragment, uriList));
                    listView.setOnItemLongClickListener(null);
                }
            }
        }
    }

}

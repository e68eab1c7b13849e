/*
 * Robolectric tests of the friends screen against a running server and a Peer that plays the
 * friend's device. withFriend puts both sides into the search so the server pairs them, then
 * reconnects the app so the new friend shows up in the list. Each test then reads rows through
 * row(), which first runs the queued main-looper work and then takes the first child of whichever
 * list or grid the fragment shows. State shared between the two sides is checked through the
 * peer's map of received packs, keyed by number.
 */
package ru.seldaren.android.anonymouschat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.File;

import ru.seldaren.android.anonymouschat.fragment.FriendsFragment;
import ru.seldaren.android.widget.image.AvatarImageView;
import ru.seldaren.anonchat.connector.pack.impl.DeleteFriendPack;
import ru.seldaren.anonchat.connector.pack.impl.SelectFriendPack;
import ru.seldaren.anonchat.connector.pack.impl.TextPack;
import ru.seldaren.anonchat.connector.pack.impl.data.PrefData;
import ru.seldaren.anonchat.connector.pack.impl.data.ProfileData;
import unnamed.Connection;

public class FriendsActivityTest extends AppTestBase {

    /** Opens the friends screen, pairs the app with a new peer through the server and reconnects, so the list comes after hello. */
    private FriendsActivity withFriend(Peer peer) {
        FriendsActivity activity = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        waitFor(activity::isReady);
        // Checked before any pairing: with no friends the empty view of the active list shows.
        assertEquals(View.VISIBLE, activity.friendsFragment.getActiveAbsListView().getEmptyView().getVisibility());
        Connection app = this.app.connector.sender;
        // Both sides enter the search with a default profile and preferences; the wait that
        // follows needs the peer to have received something under key 3 before the app reconnects.
        app.send(null, new SelectFriendPack(new SelectFriendPack.Request(app.userId, new ProfileData(), new PrefData())));
        peer.sender.send(null, new SelectFriendPack(new SelectFriendPack.Request(peer.sender.userId, new ProfileData(), new PrefData())));
        waitFor(() -> peer.last(3) != null);
        this.app.connector.disconnect();
        this.app.connector.connect();
        // A count of exactly one means the peer is the only friend, so row 0 is always its row.
        waitFor(() -> activity.friendsFragment.friendsAdapter.getCount() == 1);
        return activity;
    }

    /**
     * Casts without checking, so an id that is not a TextView throws ClassCastException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void friendsListShowsPresenceAndUnreadOpensChatsAndDeletes() {
        Peer peer = new Peer("friend");
        FriendsActivity activity = withFriend(peer);
        FriendsFragment fragment = activity.friendsFragment;
        assertEquals(View.VISIBLE, fragment.listView.getVisibility());
        long peerId = peer.sender.userId;
        // A text from the peer must create the chat file named "cht-" plus the peer's id under the
        // app's files dir and raise the unread counter; the wait checks both so the row is read
        // only after the message is stored.
        peer.sender.send(null, new TextPack(new TextPack.Request(peerId, app.connector.sender.userId, "m1", "hi")));
        File chat = new File(app.getFilesDir(), "cht-" + peerId);
        // row(fragment) is fetched again on every poll, because the adapter may bind a new child
        // view between polls.
        waitFor(() -> chat.exists() && "1".equals(text(row(fragment), R.id.friend_unread)));
        View row = row(fragment);
        assertEquals("Interlocutor 1", text(row, R.id.friend_name));
        // The avatar shows "I", the first letter of the name asserted just above.
        assertEquals("I", ((AvatarImageView) row.findViewById(R.id.friend_avatar)).text);
        assertEquals("online", text(row, R.id.friend_status));
        assertEquals(View.GONE, fragment.listView.getEmptyView().getVisibility());

        // The item id passed here is the peer's id, and the started ChatActivity intent must carry
        // it as the "toUserId" extra.
        fragment.listView.performItemClick(row, 0, peerId);
        Intent chatIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chatIntent.getComponent().getClassName());
        assertEquals(peerId, chatIntent.getLongExtra("toUserId", 0));

        // the friend deletes us: the row says so
        peer.sender.send(null, new DeleteFriendPack(new DeleteFriendPack.Request(peerId, app.connector.sender.userId)));
        // The row stays after the friend removes us; only its status text changes to
        // chat_subtitle_removed.
        waitFor(() -> app.getString(R.string.chat_subtitle_removed).equals(text(row(fragment), R.id.friend_status)));

        // we delete the friend: gone with the chat file, and the other side is told
        fragment.listView.getOnItemLongClickListener().onItemLongClick(fragment.listView, row, 0, peerId);
        ((AlertDialog) fragment.confirmDialog.dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The three conditions are awaited together, so the assertions below run only after the
        // peer holds two entries under key 14 and the adapter is empty.
        waitFor(() -> peer.last(14) != null && peer.got.get(14).size() == 2 && fragment.friendsAdapter.getCount() == 0);
        assertFalse(chat.exists());
        // Deleting must also empty the friend store, not only the adapter.
        assertTrue(app.friendStore.friends.items.isEmpty());
        assertEquals(View.VISIBLE, fragment.listView.getEmptyView().getVisibility());

        navigationButton(activity).performClick(); // Up
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void wideScreenShowsFriendsAsGridWithTheirPresence() {
        Peer peer = new Peer("friend");
        FriendsFragment fragment = withFriend(peer).friendsFragment;
        assertEquals(View.VISIBLE, fragment.gridView.getVisibility());
        assertEquals(View.GONE, fragment.listView.getVisibility());
        assertEquals(3, fragment.gridView.getNumColumns());
        assertEquals("Interlocutor 1", text(row(fragment), R.id.friend_name));
        // Presence is pushed live: when the peer drops its connection, the row's status turns
        // "offline" without a reload.
        peer.connector.disconnect();
        waitFor(() -> "offline".equals(text(row(fragment), R.id.friend_status)));
    }

    private static View row(FriendsFragment fragment) {
        // Runs pending layout and adapter work first; getChildAt returns null if nothing has been
        // laid out at position 0.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getActiveAbsListView().getChildAt(0);
    }
}

/*
 * Drives ChatActivity through Robolectric against the chat server, with Peer objects as the other
 * users. Every test opens the screen with open(), which waits for isReady; paired() adds a peer's
 * search so the server pairs the two users. Peers act by sending packs straight through their
 * connection, and the test reads what they received with last(type). As the casts below use them,
 * type 3 carries search results, 4 typing, 5 texts, 6 read confirmations and 18 what follows a
 * block. Rows are rebuilt from the adapter on each check, so they always show a message's current
 * state.
 */
package ru.seldaren.android.anonymouschat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import ru.seldaren.android.anonymouschat.handler.action.SendTextAction;
import ru.seldaren.anonchat.connector.pack.impl.ReportViolationPack;
import ru.seldaren.anonchat.connector.pack.impl.SelectFriendPack;
import ru.seldaren.anonchat.connector.pack.impl.TextConfirmPack;
import ru.seldaren.anonchat.connector.pack.impl.TextInputPack;
import ru.seldaren.anonchat.connector.pack.impl.TextPack;
import ru.seldaren.anonchat.connector.pack.impl.data.PrefData;
import ru.seldaren.anonchat.connector.pack.impl.data.ProfileData;

/** The chat screen against the stand-in server, with a peer at the other end. */
public class ChatActivityTest extends AppTestBase {
    /**
     * Kept so tests can pause, stop and destroy the screen that open() created.
     */
    private ActivityController<ChatActivity> controller;

    private ChatActivity open(Intent intent) {
        // setup() creates, starts, resumes and shows the activity before the wait for isReady.
        controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ChatActivity chat = controller.get();
        waitFor(chat::isReady);
        return chat;
    }

    /** The chat searching (as the start button opens it) and paired with the peer. */
    private ChatActivity paired(Peer peer) {
        // An intent with no friend extra opens the screen in search mode.
        ChatActivity chat = open(new Intent(app, ChatActivity.class));
        search(peer);
        // The progress view disappears once the search has turned into a pairing.
        waitFor(() -> chat.hasInterlocutor() && chat.progressView.getVisibility() == View.GONE);
        return chat;
    }

    private static void search(Peer peer) {
        // Sends empty profile and preference data; the server pairs it with the app's waiting
        // search.
        peer.sender.send(null, new SelectFriendPack(new SelectFriendPack.Request(peer.sender.userId, new ProfileData(), new PrefData())));
    }

    private void text(Peer peer, String id, String text) {
        // The text goes from the peer to the app's user under the given id; sending the same id
        // again edits that message, as the copy-edit-delete test shows.
        peer.sender.send(null, new TextPack(new TextPack.Request(peer.sender.userId, app.connector.sender.userId, id, text)));
    }

    private static void send(ChatActivity chat, String text) {
        chat.messageInput.setText(text);
        // The click sends the text and clears the input, as the delivery test checks.
        chat.sendButton.performClick();
    }

    private static View row(ChatActivity chat, int position) {
        // A null convertView builds a new row, so each call reflects the adapter's current data.
        return chat.messageAdapter.getView(position, null, chat.messageList);
    }

    private static String shown(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String subtitle(ChatActivity chat) {
        // String.valueOf turns a missing subtitle into the text null instead of throwing.
        return String.valueOf(chat.getSupportActionBar().getSubtitle());
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs what the click posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void longPressMenu(ChatActivity chat, int position, int item) {
        // The long press opens a list dialog of actions; for a fresh own message, position 0
        // copies, 1 edits and 2 deletes.
        row(chat, position).findViewById(R.id.message_container).performLongClick();
        shadowOf(dialog()).clickOnItem(item);
    }

    private static String peerText(Peer peer) {
        // Text of the newest type-5 request, the last text the peer received.
        return ((TextPack.Request) peer.last(5).request).getText();
    }

    @Test
    public void searchRetriesWithItsDelayUpToTheLimitThenCancelEndsIt() {
        ChatActivity chat = open(new Intent(app, ChatActivity.class));
        assertEquals(app.getString(R.string.chat_search_title), chat.getSupportActionBar().getTitle());
        assertFalse(chat.messageInput.isEnabled());
        // The first retry is the time base; four more gaps follow it.
        waitFor(() -> chat.retryCount == 1);
        long first = System.currentTimeMillis();
        for (int tries = 2; tries <= 5; tries++) {
            final int t = tries;
            waitFor(() -> chat.retryCount == t);
        }
        // Retries 2 to 5 must be at least 3000 ms apart: 4 × 3000 minus 100 ms of slack gives 11
        // 900 ms.
        assertTrue(System.currentTimeMillis() - first >= 4 * 3000 - 100);
        // After the fifth retry the give-up dialog shows, while the progress view stays up.
        waitFor(() -> chat.activeDialog != null && chat.activeDialog.isShowing());
        assertEquals(View.VISIBLE, chat.progressView.getVisibility());

        // Neutral cancels the search and finishes the screen.
        click(chat.activeDialog, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(chat.isFinishing());
        Peer peer = new Peer("peer");
        search(peer);
        waitFor(() -> peer.last(3) != null);
        // The peer's search finds no partner, so the app is no longer searching on the server.
        assertNull(((SelectFriendPack.Response) peer.last(3).response).getFriendItemData());
    }

    @Test
    public void aSearchingChatThatIsDestroyedSearchesNoMore() throws Exception {
        ChatActivity chat = open(new Intent(app, ChatActivity.class));
        waitFor(() -> chat.retryCount == 1);
        // The screen is destroyed while a retry is pending.
        controller.pause().stop().destroy();
        Thread.sleep(3500); // past the retry's delay
        Peer peer = new Peer("peer");
        search(peer);
        waitFor(() -> peer.last(3) != null);
        // No partner is found: the pending retry did not search again after destroy.
        assertNull(((SelectFriendPack.Response) peer.last(3).response).getFriendItemData());
    }

    @Test
    public void retryFromTheGiveUpDialogFindsThePartnerWhoBecomesAFriend() {
        // Counter 4 names the next partner; the genders are stored as words.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("interlocutor_number", 4)
                .putString("gender", "male").putInt("age", 26).putString("search_gender", "female").commit();
        ChatActivity chat = open(new Intent(app, ChatActivity.class));
        // The screen reads the words as single letters: male becomes m and female becomes f.
        assertEquals("m|26|f", chat.profileSex + "|" + chat.userAge + "|" + chat.searchSex);
        // Setting the count to the limit shows the give-up dialog without waiting out the retries.
        chat.retryCount = chat.maxRetries;
        waitFor(() -> chat.activeDialog != null && chat.activeDialog.isShowing());
        click(chat.activeDialog, DialogInterface.BUTTON_POSITIVE);
        // Positive restarts the search from retry 1.
        waitFor(() -> chat.retryCount == 1);

        Peer peer = new Peer("peer");
        search(peer);
        waitFor(chat::hasInterlocutor);
        assertEquals(peer.sender.userId, chat.interlocutorId);
        // The partner is named from the counter and saved as a friend, and the counter then moves
        // to 5.
        assertEquals("Interlocutor 4", chat.getSupportActionBar().getTitle());
        assertEquals("Interlocutor 4", app.friendStore.get(peer.sender.userId).getName());
        assertEquals(5, PreferenceManager.getDefaultSharedPreferences(app).getInt("interlocutor_number", 0));
        assertTrue(chat.messageInput.isEnabled());
    }

    @Test
    public void textsAreDeliveredConfirmedNotifiedAndKeptInTheHistory() {
        // With timestamps on, the reopened chat must show message times.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("show_messages_timestamp", true).commit();
        Peer peer = new Peer("peer");
        ChatActivity chat = paired(peer);
        long peerId = peer.sender.userId;
        send(chat, "Hello");
        assertEquals("", chat.messageInput.getText().toString());
        // An own message's status goes from sending to delivered once the server has it, then to
        // read after the peer's confirmation.
        assertEquals("sending", shown(row(chat, 0), R.id.message_status));
        waitFor(() -> shown(row(chat, 0), R.id.message_status).equals("delivered"));
        waitFor(() -> peer.last(5) != null);
        TextPack.Request got = (TextPack.Request) peer.last(5).request;
        assertEquals("Hello", got.getText());
        // The peer confirms with its own user id, the original sender's id and the message id.
        peer.sender.send(null, new TextConfirmPack(new TextConfirmPack.Request(peerId, got.getFromUserId(), got.getMessageId())));
        waitFor(() -> shown(row(chat, 0), R.id.message_status).equals("read"));

        text(peer, "p1", "Hi there");
        waitFor(() -> chat.messageAdapter.getCount() == 2 && peer.last(6) != null);
        // Shown texts end with U+FEFF, so the comparison includes it.
        assertEquals("Hi there\ufeff", shown(row(chat, 1), R.id.text));
        // The app confirms the incoming text with its message id, p1.
        assertEquals("p1", ((TextConfirmPack.Request) peer.last(6).request).getMessageId());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // No notification appears while the chat with that user is open; notification ids are the
        // peer's user id cast to int.
        assertNull(shadowOf(notifications).getNotification((int) peerId));

        // With the screen closed, the next text goes to a notification and the unread count.
        controller.pause().stop().destroy();
        text(peer, "p2", "Are you there?");
        waitFor(() -> shadowOf(notifications).getNotification((int) peerId) != null);
        assertEquals(1, app.friendStore.get(peerId).getNumberNewMessages());
        Notification notification = shadowOf(notifications).getNotification((int) peerId);
        // The notification's tap intent is what reopens the chat.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();

        AtomicBoolean saved = new AtomicBoolean();
        // The test waits for a task it queues on the storage's executor, then clears the in-memory
        // sessions, so the reopened chat must rebuild its messages from what was stored.
        app.chatService.actionCache.storage.executor.execute(() -> saved.set(true));
        waitFor(saved::get);
        app.chatService.actionCache.sessions.clear();
        ChatActivity reopened = open(tap);
        assertEquals(peerId, reopened.interlocutorId);
        assertEquals("Interlocutor 1", reopened.getSupportActionBar().getTitle());
        // Three messages: the app's Hello, then Hi there and Are you there? from the peer.
        waitFor(() -> reopened.messageAdapter.getCount() == 3);
        View last = row(reopened, 2);
        assertEquals("Are you there?\ufeff", shown(last, R.id.text));
        assertEquals(View.VISIBLE, last.findViewById(R.id.message_time).getVisibility());
        assertFalse(shown(last, R.id.message_time).isEmpty());
        assertEquals("read", shown(row(reopened, 0), R.id.message_status));
        // Reopening the chat resets the unread count.
        assertEquals(0, app.friendStore.get(peerId).getNumberNewMessages());
    }

    @Test
    public void typingShowsBothWaysUntilItsTimeout() {
        Peer peer = new Peer("peer");
        ChatActivity chat = paired(peer);
        // Typing one character sends a type-4 pack to the peer.
        chat.messageInput.setText("H");
        waitFor(() -> peer.last(4) != null);
        assertEquals("online", subtitle(chat));
        peer.sender.send(null, new TextInputPack(new TextInputPack.Request(peer.sender.userId, app.connector.sender.userId)));
        // The peer's typing pack switches the subtitle.
        waitFor(() -> subtitle(chat).equals(app.getString(R.string.chat_subtitle_typing)));
        long typing = System.currentTimeMillis();
        waitFor(() -> subtitle(chat).equals("online"));
        // The subtitle goes back to online only after at least 2500 ms.
        assertTrue(System.currentTimeMillis() - typing >= 2500);
    }

    @Test
    public void ownTextsAreCopiedEditedAndDeletedOnBothSides() {
        Peer peer = new Peer("peer");
        ChatActivity chat = paired(peer);
        send(chat, "Hello");
        waitFor(() -> peer.last(5) != null);
        String id = ((TextPack.Request) peer.last(5).request).getMessageId();

        // Position 0 copies the text to the clipboard.
        longPressMenu(chat, 0, 0);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Position 1 opens an edit dialog; the edited text reaches the peer under the same message
        // id.
        longPressMenu(chat, 0, 1);
        ((EditText) shadowOf(dialog()).getView()).setText("Hello again");
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "Hello again".equals(peerText(peer)));
        assertEquals(id, ((TextPack.Request) peer.last(5).request).getMessageId());
        View edited = row(chat, 0);
        assertEquals("Hello again\ufeff", shown(edited, R.id.text));
        assertEquals(View.VISIBLE, edited.findViewById(R.id.edited_icon).getVisibility());
        // Position 2 deletes: the peer gets an empty or null text, and the row shows the deleted
        // notice.
        longPressMenu(chat, 0, 2);
        waitFor(() -> peerText(peer) == null || peerText(peer).isEmpty());
        assertEquals(app.getString(R.string.message_deleted), shown(row(chat, 0), R.id.text));

        send(chat, "Old");
        ((SendTextAction) chat.messageAdapter.getItem(1)).timestamp -= 700000;
        row(chat, 1).findViewById(R.id.message_container).performLongClick();
        assertEquals(1, dialog().getListView().getAdapter().getCount());
        text(peer, "p1", "Hi");
        waitFor(() -> chat.messageAdapter.getCount() == 3);
        // Reusing id p1 edits that message in place instead of adding a row, and shows the edited
        // icon.
        text(peer, "p1", "Hi, edited");
        waitFor(() -> shown(row(chat, 2), R.id.text).equals("Hi, edited\ufeff"));
        assertEquals(View.VISIBLE, row(chat, 2).findViewById(R.id.edited_icon).getVisibility());
    }

    @Test
    public void smileyDialogInsertsIntoTheInputAndTextsShowSmileysAsImages() {
        ChatActivity chat = paired(new Peer("peer"));
        chat.messageInput.setText("Hi ");
        // The cursor sits at the end of "Hi ", where the smiley is inserted.
        chat.messageInput.setSelection(3);
        chat.attachButton.performClick();
        GridView grid = (GridView) shadowOf(dialog()).getView();
        // Item 0's content description is the text that the smiley inserts.
        CharSequence smiley = grid.getAdapter().getView(0, null, grid).getContentDescription();
        grid.performItemClick(null, 0, 0);
        assertEquals("Hi " + smiley, chat.messageInput.getText().toString());
        assertFalse(dialog().isShowing());
        chat.sendButton.performClick();
        Spanned body = (Spanned) ((TextView) row(chat, 0).findViewById(R.id.text)).getText();
        // The sent text shows its smiley as one ImageSpan.
        assertEquals(1, body.getSpans(0, body.length(), ImageSpan.class).length);
    }

    @Test
    public void menuRenamesInformsClearsAndBlocksThroughItsDialogs() {
        server.reportsToBlock = 1;
        Peer peer = new Peer("peer");
        ChatActivity chat = paired(peer);
        send(chat, "Hello");
        // The rename dialog's name goes to both the title and the friend store.
        shadowOf(chat).clickMenuItem(R.id.edit_interlocutor_name);
        ((EditText) shadowOf(dialog()).getView()).setText("Bob");
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Bob", chat.getSupportActionBar().getTitle());
        assertEquals("Bob", app.friendStore.get(peer.sender.userId).getName());

        shadowOf(chat).clickMenuItem(R.id.interlocutor_info);
        assertEquals(app.getString(R.string.interlocutor_info_text), shadowOf(dialog()).getMessage().toString());
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog().isShowing());

        shadowOf(chat).clickMenuItem(R.id.clear_chat);
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        // Clearing empties the adapter at once.
        assertEquals(0, chat.messageAdapter.getCount());

        shadowOf(chat).clickMenuItem(R.id.block_interlocutor);
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        // Blocking sends the peer a type-18 pack and closes the screen.
        waitFor(() -> peer.last(18) != null);
        assertTrue(chat.isFinishing());
    }

    @Test
    public void presenceSetsTheSubtitleAndInputAndTheServerCanBlock() {
        // With reportsToBlock at 1, the single report at the end of the test is enough for the
        // blocked dialog to appear.
        server.reportsToBlock = 1;
        Peer peer = new Peer("peer");
        ChatActivity chat = paired(peer);
        assertEquals("online", subtitle(chat));
        assertTrue(chat.messageInput.isEnabled());
        // When the peer drops its connection, the app shows offline, disables input and send, and
        // stores a last visit time.
        peer.connector.disconnect();
        waitFor(() -> subtitle(chat).equals("offline"));
        assertFalse(chat.messageInput.isEnabled() || chat.sendButton.isEnabled());
        assertTrue(app.friendStore.get(chat.interlocutorId).getLastVisitDate() > 0);

        Peer reporter = new Peer("reporter");
        // A second user reports the app's user.
        reporter.sender.send(null, new ReportViolationPack(new ReportViolationPack.Request(reporter.sender.userId, app.connector.sender.userId)));
        waitFor(() -> chat.blockedDialog != null && chat.blockedDialog.isShowing());
    }
}

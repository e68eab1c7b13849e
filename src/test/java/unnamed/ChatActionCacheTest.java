/*
 * Tests ChatActionCache, which keeps one ChatSession per peer and stores incoming and outgoing
 * chat actions in it. It also applies status, state and progress updates and saves each chat to a
 * file in its directory on a background executor. Opening a session asynchronously starts a load
 * whose result arrives on the main looper. Until then, stores and updates are queued and are
 * replayed once the load finishes. A listener queued under a key is told the message id of each
 * action that changes. Each test uses a fresh temporary folder, so it starts with no saved chats.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import ru.seldaren.android.anonymouschat.handler.action.ReceiveFileAction;
import ru.seldaren.android.anonymouschat.handler.action.ReceiveTextAction;
import ru.seldaren.android.anonymouschat.handler.action.SendFileAction;
import ru.seldaren.android.anonymouschat.handler.action.SendTextAction;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatActionCacheTest {

    /**
     * The one peer id every test talks to.
     */
    private static final Long PEER = 7L;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Rebuilt before each test over the empty temporary folder.
     */
    private ChatActionCache cache;
    /**
     * Message ids reported to the queued listener, in call order.
     */
    private final List<String> changed = new ArrayList<>();

    @Before
    public void setUp() {
        // Chats are read in execute(); their result is delivered when the main looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Nothing is saved yet, so opening a session here loads an empty chat.
        cache = new ChatActionCache(tmp.getRoot());
    }

    private ChatSession open(ChatActionCache c) {
        // With true the chat is read asynchronously and delivered when the main looper idles; with
        // false, as the reload test shows, the session comes back already filled.
        ChatSession session = c.getSession(PEER, true);
        shadowOf(Looper.getMainLooper()).idle();
        return session;
    }

    private static void awaitSaves(ChatActionCache c) throws InterruptedException {
        // The latch task is queued after the save tasks on the same executor, and the test relies
        // on it running only after them.
        CountDownLatch latch = new CountDownLatch(1);
        c.storage.executor.execute(latch::countDown);
        assertTrue(latch.await(5, TimeUnit.SECONDS));
    }

    private void listen() {
        // Registers a listener under key "chat" that records the id of every changed message.
        cache.queueAction("chat", new PendingAction(false) {
            @Override
            public void onActionChanged(String messageId) {
                changed.add(messageId);
            }
        });
    }

    @Test
    public void incomingTextAndFileOfferAreStoredOnce() {
        ChatSession session = open(cache);
        assertTrue(cache.storeAction(PEER, new ReceiveTextAction(PEER, "t1", "hi")));
        assertTrue(cache.storeAction(PEER, new ReceiveFileAction(PEER, "f1", "/x.jpg", 3)));
        // A file offer whose id is already known is refused and stores nothing.
        assertFalse(cache.storeAction(PEER, new ReceiveFileAction(PEER, "f1", "/x.jpg", 3)));
        // messageIds keeps the order in which actions arrived.
        assertEquals(List.of("t1", "f1"), session.messageIds);
        assertEquals(2, session.actions.size());
    }

    @Test
    public void knownTextIdEditsAndEmptyTextDeletes() {
        ChatSession session = open(cache);
        cache.storeAction(PEER, new ReceiveTextAction(PEER, "t1", "hi"));
        // A second text with a known id replaces the text and marks it edited instead of adding a
        // new entry.
        cache.storeAction(PEER, new ReceiveTextAction(PEER, "t1", "hello"));
        ReceiveTextAction text = (ReceiveTextAction) session.findAction("t1");
        assertEquals("hello", text.getText());
        assertTrue(text.isEdited());
        assertFalse(text.isDeleted());

        // Empty text on a known id marks the message deleted, while its id stays in the list.
        cache.storeAction(PEER, new ReceiveTextAction(PEER, "t1", ""));
        assertTrue(text.isDeleted());
        assertEquals(1, session.messageIds.size());
    }

    @Test
    public void statusStateAndProgressReachActionAndListeners() {
        ChatSession session = open(cache);
        cache.storeAction(PEER, new SendTextAction(1L, "t1", "hi", 0));
        cache.storeAction(PEER, new SendFileAction(1L, "f1", "/x.jpg", 3, 0));
        // Of the two outgoing actions with status 0, only one is counted as unconfirmed.
        assertEquals(1, session.unconfirmedCount);
        listen();

        // Status 3 on t1 brings the unconfirmed count down to 0, as checked below.
        cache.updateMessageStatus(3, PEER, "t1");
        cache.updateMessageState(1, PEER, "f1");
        // Callers pass null for the count they don't know.
        cache.updateFileProgress(PEER, "f1", null, 2, true);

        // Each update changed its action in place, so lookups by id see the new values.
        assertEquals(3, ((SendTextAction) session.findAction("t1")).getMessageStatus());
        assertEquals(0, session.unconfirmedCount);
        SendFileAction file = (SendFileAction) session.findAction("f1");
        assertEquals(1, file.getMessageState());
        assertEquals(2, file.getCurrentBlock());
        assertTrue(file.isSending());
        // The listener hears each update once: the status for t1, then the state and the progress
        // for f1.
        assertEquals(List.of("t1", "f1", "f1"), changed);
    }

    @Test
    public void chatIsSavedInBackgroundAndReloadsInOrder() throws Exception {
        open(cache);
        cache.storeAction(PEER, new ReceiveTextAction(PEER, "t1", "hi"));
        cache.storeAction(PEER, new SendFileAction(1L, "f1", "/x.jpg", 3, 2));
        cache.storeAction(PEER, new SendTextAction(1L, "t2", "bye", 0));
        // This progress is in memory only; the reload below finds total blocks, current block and
        // sending back at 0, 0 and false.
        cache.updateFileProgress(PEER, "f1", 3, 1, true);
        awaitSaves(cache);
        // Each chat is saved to a file named "cht-" followed by the peer id.
        assertTrue(new File(tmp.getRoot(), "cht-" + PEER).exists());

        // A new cache over the same folder with false reads the saved file at once, keeping the
        // stored order.
        ChatSession loaded = new ChatActionCache(tmp.getRoot()).getSession(PEER, false);
        assertEquals(List.of("t1", "f1", "t2"), loaded.messageIds);
        assertEquals("hi", loaded.findAction("t1").getText());
        // A received text comes back as not mine.
        assertFalse(loaded.findAction("t1").isMine());
        SendFileAction file = (SendFileAction) loaded.findAction("f1");
        assertArrayEquals(new Object[] {"/x.jpg", 3, 2, 0, 0, false},
                new Object[] {file.getText(), file.getItems(), file.getMessageStatus(),
                        file.getTotalBlocks(), file.getCurrentBlock(), file.isSending()});
        // The unconfirmed count is rebuilt from the loaded actions, giving 1 here.
        assertEquals(1, loaded.unconfirmedCount);
    }

    @Test
    public void updatesDuringLoadAreReplayedAfterIt() throws Exception {
        open(cache);
        cache.storeAction(PEER, new SendTextAction(1L, "t1", "hi", 0));
        // Waits until t1 is on disk so the restarted cache has something to load.
        awaitSaves(cache);

        ChatActionCache restarted = new ChatActionCache(tmp.getRoot());
        ChatSession session = restarted.getSession(PEER, true);
        // The load has started, but its result is still waiting on the main looper.
        assertTrue(session.loading);
        // Stores during the load are accepted and queued, so the session stays empty for now.
        assertTrue(restarted.storeAction(PEER, new ReceiveTextAction(PEER, "t2", "a")));
        assertTrue(restarted.storeAction(PEER, new ReceiveTextAction(PEER, "t3", "b")));
        // The status update for t1 is queued as well, although t1 exists only in the file so far.
        restarted.updateMessageStatus(3, PEER, "t1");
        assertEquals(0, session.actions.size());

        // Idling delivers the loaded chat, then replays the queued stores and the status update.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(session.loading);
        assertTrue(restarted.isSessionLoaded(PEER));
        // Queued updates replay in no set order.
        assertEquals(Set.of("t1", "t2", "t3"), new HashSet<>(session.messageIds));
        assertEquals(3, session.messageIds.size());
        assertEquals(3, ((SendTextAction) session.findAction("t1")).getMessageStatus());
        // Replayed texts with new ids are stored as new messages, not as edits.
        assertFalse(((ReceiveTextAction) session.findAction("t2")).isEdited());
        assertFalse(((ReceiveTextAction) session.findAction("t3")).isEdited());
        // The queue is emptied once everything has been replayed.
        assertTrue(restarted.pendingActions.isEmpty());
    }
}

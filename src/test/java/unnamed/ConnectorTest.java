/*
 * Runs real Connector instances over sockets against a ChatServer that starts on a free port
 * before each test and stops after it. The tests cover hello, pings, pairing, texts, files,
 * friends, presence and reconnects end to end. Each Client registers a recording handler for pack
 * types 1 through 18 and logs every state change and event in arrival order. It answers the HELLO
 * event by writing a HiPack. Packs sent before the hello reply wait in the sender's pending map
 * until Client.hello stamps them with the new user id and writes them. Every assertion waits
 * through Client.await, which idles the main looper and polls.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import mobi.reelchat.connector.android.client.ConnectivityReceiver;
import ru.seldaren.anonchat.connector.pack.impl.DeleteFriendPack;
import ru.seldaren.anonchat.connector.pack.impl.FileAcceptPack;
import ru.seldaren.anonchat.connector.pack.impl.FileConfirmPack;
import ru.seldaren.anonchat.connector.pack.impl.FileItemConfirmPack;
import ru.seldaren.anonchat.connector.pack.impl.FileItemPack;
import ru.seldaren.anonchat.connector.pack.impl.FilePack;
import ru.seldaren.anonchat.connector.pack.impl.GetFriendsPack;
import ru.seldaren.anonchat.connector.pack.impl.HiPack;
import ru.seldaren.anonchat.connector.pack.impl.PingPack;
import ru.seldaren.anonchat.connector.pack.impl.SelectFriendPack;
import ru.seldaren.anonchat.connector.pack.impl.TextConfirmPack;
import ru.seldaren.anonchat.connector.pack.impl.TextInputPack;
import ru.seldaren.anonchat.connector.pack.impl.TextPack;
import ru.seldaren.anonchat.connector.pack.impl.UserEndPack;
import ru.seldaren.anonchat.connector.pack.impl.UserNetworkStatusPack;
import ru.seldaren.anonchat.connector.pack.impl.UsersOnlinePack;
import ru.seldaren.anonchat.connector.pack.impl.data.FriendItemData;
import ru.seldaren.anonchat.connector.pack.impl.data.PrefData;
import ru.seldaren.anonchat.connector.pack.impl.data.ProfileData;
import ru.seldaren.anonchat.server.ChatServer;

/** Real connectors against the stand-in chat server, with handlers registered as ConnectorActivity does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConnectorTest {
    /**
     * Some tests replace this server with a restarted one, so stop() always stops whichever
     * instance the field holds when the test ends.
     */
    private ChatServer server;
    /**
     * Every Client adds itself here in its constructor, so stop() can disconnect all of them,
     * including ones a test created mid-way.
     */
    private final List<Client> clients = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; clients read it back through getPort when
        // they are built.
        server = new ChatServer(0);
        server.holdMillis = 300;
        server.start();
    }

    @After
    public void stop() {
        for (Client client : clients) {
            client.connector.disconnect();
        }
        server.stop();
    }

    @Test
    public void helloGivesUserIdAndQueuedPacksGoOutAfterIt() {
        // The first argument is the installation sent in the HiPack; the second is the connector's
        // maxAttempts.
        Client a = new Client("a", 3);
        Result friends = new Result();
        // sent before hello: queued, then stamped and written by the hello handler
        a.sender.send(friends, new GetFriendsPack(new GetFriendsPack.Request(0)));
        assertEquals(1, a.sender.pending.size());
        a.await(() -> friends.success != null);
        // A user id of 0 means no hello reply has been handled yet; tests throughout wait on it
        // becoming non-zero.
        assertTrue(a.sender.userId > 0);
        assertEquals(0, ((HiPack.Response) a.last(2, false)).getStatus());
        assertTrue(a.sender.pending.isEmpty());
        assertEquals(0, ((GetFriendsPack.Response) a.last(13, false)).getFriends().length);
        // Only this client is connected, so the online count the server reports is 1.
        assertEquals(1, ((UsersOnlinePack.Response) a.last(16, false)).getOnline());
        assertTrue(a.connector.isConnected());
        // The list mixes State and Event values in the order they arrived: the CONNECTING state
        // first, then the CONNECTED and HELLO events, with no other state reported.
        assertEquals(List.of(ConnectionHost.State.CONNECTING, ConnectionHost.Event.CONNECTED, ConnectionHost.Event.HELLO), a.events);
    }

    @Test
    public void serverPingIsAnswered() throws Exception {
        // The default server is replaced here because only this test needs pings at a short
        // interval.
        server.stop();
        server = new ChatServer(0);
        server.pingMillis = 100;
        server.start();
        Client a = new Client("a", 3);
        a.await(() -> a.sender.userId != 0);
        // a session silent for three pings is dropped, so only answered pings keep it
        long end = System.currentTimeMillis() + 800;
        a.await(() -> System.currentTimeMillis() > end);
        // Type 1 packs are the server's pings; the handler answers each one with a PingPack
        // carrying the current user id.
        assertTrue(a.got.get(1).size() >= 3);
        assertFalse(a.events.contains(ConnectionHost.Event.RECONNECTING));
    }

    @Test
    public void pairedUsersExchangeTextsConfirmsAndTyping() {
        // pair() returns two clients that the server has already matched, each holding the other
        // as a friend item.
        Client[] pair = pair();
        Client a = pair[0], b = pair[1];
        Result sent = new Result();
        a.sender.sendText(b.sender.userId, "m1", "hi", sent);
        // On the receiving side, the incoming text is the request half of the type 5 envelope.
        b.await(() -> b.last(5, true) != null);
        TextPack.Request text = (TextPack.Request) b.last(5, true);
        assertEquals(a.sender.userId, text.getFromUserId());
        assertEquals("hi", text.getText());
        // The sender's callback fires on the server's reply, whose response half carries back the
        // message id.
        a.await(() -> sent.success != null);
        assertEquals("m1", ((TextPack.Response) a.last(5, false)).getMessageId());
        // A null callback means no result is recorded for the confirm or the typing pack.
        b.sender.send(null, new TextConfirmPack(new TextConfirmPack.Request(b.sender.userId, a.sender.userId, "m1")));
        b.sender.send(null, new TextInputPack(new TextInputPack.Request(b.sender.userId, a.sender.userId)));
        // The confirm reaches a as the request half of a type 6 envelope; typing reaches it as the
        // response half of a type 4 envelope.
        a.await(() -> a.last(6, true) != null && a.last(4, false) != null);
        assertEquals("m1", ((TextConfirmPack.Request) a.last(6, true)).getMessageId());
        assertEquals(b.sender.userId, ((TextInputPack.Response) a.last(4, false)).getFromUserId());
    }

    @Test
    public void fileOfferAcceptChunksAndConfirmsPass() {
        Client[] pair = pair();
        Client a = pair[0], b = pair[1];
        // The ids are copied once because a client's userId drops to 0 when its connection is
        // lost.
        long ia = a.sender.userId, ib = b.sender.userId;
        Result offered = new Result(), accepted = new Result(), chunk = new Result();
        a.sender.send(offered, new FilePack(new FilePack.Request(ia, ib, "f1", "x.png", (short) 1)));
        b.await(() -> b.last(7, true) != null && offered.success != null);
        assertEquals("x.png", ((FilePack.Request) b.last(7, true)).getName());
        assertEquals("f1", ((FilePack.Response) a.last(7, false)).getFileId());
        // The confirm and the accept are both sent before a waits, so a must see types 8 and 9 and
        // the accept callback together.
        b.sender.send(null, new FileConfirmPack(new FileConfirmPack.Request(ib, ia, "f1")));
        b.sender.send(accepted, new FileAcceptPack(new FileAcceptPack.Request(ib, ia, "f1", true)));
        a.await(() -> a.last(8, true) != null && a.last(9, true) != null && accepted.success != null);
        assertTrue(((FileAcceptPack.Request) a.last(9, true)).isAccept());
        // Chunk 0 carries crc 7 and three bytes, and b must receive exactly these values.
        a.sender.send(chunk, new FileItemPack(new FileItemPack.Request(ia, ib, "f1", (short) 0, 7, new byte[]{1, 2, 3})));
        b.await(() -> b.last(10, true) != null && chunk.success != null);
        FileItemPack.Request item = (FileItemPack.Request) b.last(10, true);
        assertArrayEquals(new byte[]{1, 2, 3}, item.getFileBytes());
        assertEquals(7, item.getCrc());
        b.sender.send(null, new FileItemConfirmPack(new FileItemConfirmPack.Request(ib, ia, "f1", (short) 0, true)));
        a.await(() -> a.last(11, true) != null);
        assertTrue(((FileItemConfirmPack.Request) a.last(11, true)).isReceived());
    }

    @Test
    public void userEndStopsSearch() {
        // a searches and then ends the search; b searches afterwards. Neither gets a partner,
        // which shows a's search was withdrawn.
        Client a = new Client("a", 3), b = new Client("b", 3);
        a.search();
        a.sender.send(null, new UserEndPack(new UserEndPack.Request(0)));
        // partner() reads the friend item from the newest type 3 response, so a reply with no
        // friend item reads as null.
        a.await(() -> a.got.containsKey(3));
        b.search();
        b.await(() -> b.got.containsKey(3));
        assertNull(a.partner());
        assertNull(b.partner());
    }

    @Test
    public void searchPairsOnlyUsersWhoseProfilesFitEachOthersFilters() {
        Client a = new Client("a", 3), b = new Client("b", 3), c = new Client("c", 3), d = new Client("d", 3);
        // The arguments are own gender, own age, wanted gender, wanted age range and a language
        // that goes into both the profile and the prefs.
        a.search("m", 18, "f", 18, 25, "en");
        b.search("m", 26, "f", 0, 0, "en");
        b.await(() -> a.got.containsKey(3) && b.got.containsKey(3));
        assertNull(a.partner()); // a man looking for women and another man looking for women
        assertNull(b.partner());
        d.search("f", 18, "u", 0, 0, "ru"); // fits a but for the language
        d.await(() -> d.got.containsKey(3));
        assertNull(d.partner());
        // c is 26, so it falls outside a's 18 to 25 range, while a at 18 falls outside c's 26 to
        // 35 range. b at 26 fits c's range, and c is the woman b asked for.
        c.search("f", 26, "m", 26, 35, "en"); // fits b, not a (age, both ways)
        c.await(() -> c.partner() != null && b.partner() != null);
        assertEquals(b.sender.userId, c.partner().getFriendUserId());
        assertEquals(c.sender.userId, b.partner().getFriendUserId());
        assertNull(a.partner());
        assertNull(d.partner());
    }

    @Test
    public void friendsListPresenceAndDeleteFriend() {
        Client[] pair = pair();
        Client a = pair[0], b = pair[1];
        long ia = a.sender.userId, ib = b.sender.userId;
        // After b disconnects, a waits for the online count to fall back to 1 and for a type 15
        // status report about b.
        b.connector.disconnect();
        a.await(() -> ((UsersOnlinePack.Response) a.last(16, false)).getOnline() == 1 && a.got.containsKey(15));
        UserNetworkStatusPack.Response offline = (UserNetworkStatusPack.Response) a.last(15, false);
        assertEquals(ib, offline.getFromUserId());
        assertEquals(0, offline.getNetStatusData().getStatus());
        assertTrue(offline.getNetStatusData().getLastVisitDate() > 0);

        // The new client reuses installation "b" and gets b's old user id back (checked below), so
        // its friend list is b's.
        Client b2 = new Client("b", 3);
        b2.sender.send(null, new GetFriendsPack(new GetFriendsPack.Request(0)));
        b2.await(() -> b2.got.containsKey(13));
        assertEquals(ib, b2.sender.userId);
        FriendItemData[] friends = ((GetFriendsPack.Response) b2.last(13, false)).getFriends();
        assertEquals(1, friends.length);
        assertEquals(ia, friends[0].getFriendUserId());
        // a is still connected, so b2 sees it with status 1, the opposite of the 0 that a saw for
        // b while b was offline.
        assertEquals(1, friends[0].getNetStatusData().getStatus());
        assertFalse(friends[0].getFriendStateData().getRemoved());
        // a in turn sees b come back online, since the newest status report for it changes to 1.
        a.await(() -> ((UserNetworkStatusPack.Response) a.last(15, false)).getNetStatusData().getStatus() == 1);

        Result deleted = new Result();
        b2.sender.send(deleted, new DeleteFriendPack(new DeleteFriendPack.Request(ib, ia)));
        a.await(() -> a.got.containsKey(14) && deleted.success != null);
        assertEquals(ia, ((DeleteFriendPack.Response) b2.last(14, false)).getToUserId());
        assertEquals(ib, ((DeleteFriendPack.Response) a.last(14, false)).getFromUserId());
        // The earlier friends reply is removed so that the await below waits for a fresh one
        // instead of passing at once.
        a.got.remove(13);
        a.sender.send(null, new GetFriendsPack(new GetFriendsPack.Request(ia)));
        a.await(() -> a.got.containsKey(13));
        // After the delete, a's only friend entry is still listed but marked as removed.
        assertTrue(((GetFriendsPack.Response) a.last(13, false)).getFriends()[0].getFriendStateData().getRemoved());
    }

    @Test
    public void unansweredPackFailsAfterItsAttemptsAndConnectorReconnects() throws Exception {
        // The port is kept so restart can bind the same one; clients were built with it and
        // reconnect to it.
        int port = server.getPort();
        // With a maxAttempts of 2, the typing pack can outlive one connection loss but not a
        // second one.
        Client a = new Client("a", 2);
        a.await(() -> a.sender.userId != 0);
        Result typing = new Result();
        TextInputPack pack = new TextInputPack(new TextInputPack.Request(a.sender.userId, 99));
        a.sender.send(typing, pack); // the server never answers typing
        Thread.sleep(100);
        server.stop();
        a.await(() -> a.events.contains(ConnectionHost.Event.RECONNECTING));
        // Losing the connection resets the sender's userId to 0 until the next hello reply.
        assertEquals(0, a.sender.userId);
        server = restart(port);
        // After the reconnect the pending map is empty and the failure count is still 0, so the
        // pack survived the first loss.
        a.await(() -> a.sender.userId != 0 && a.sender.pending.isEmpty());
        assertEquals(0, typing.failures);
        Thread.sleep(100);
        server.stop();
        // The second loss uses up the two attempts, so onFailure fires exactly once and hands back
        // the very same pack object.
        a.await(() -> typing.failures == 1);
        assertSame(pack, typing.failure);

        // a first attempt that fails leaves the connector FAILED; the network coming back connects it
        Client c = new Client("c", 2);
        // c is built while the server is down, so its first connection attempt fails and it ends
        // in the FAILED state.
        c.await(() -> c.events.contains(ConnectionHost.State.FAILED));
        assertFalse(c.connector.isConnected());
        server = restart(port);
        // A connectivity broadcast delivered directly to ConnectivityReceiver is what brings the
        // failed connector back.
        new ConnectivityReceiver(c.connector).onReceive(RuntimeEnvironment.getApplication(),
                new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        c.await(() -> c.sender.userId != 0);
    }

    /**
     * The server again on its port. A client socket that is still closing, or a reconnect attempt
     * that met itself on the free port, can hold the port for a moment.
     */
    private static ChatServer restart(int port) throws Exception {
        // The loop allows 51 attempts 100 ms apart, about five seconds, before the last
        // BindException is rethrown; any other exception leaves at once.
        for (int attempt = 0; ; attempt++) {
            try {
                return new ChatServer(port).start();
            } catch (java.net.BindException e) {
                if (attempt == 50) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    /** Two users who searched and were paired; each got the other as a friend item. */
    private Client[] pair() {
        // a's hello is awaited before b searches, so a's search is already on the server when b's
        // search arrives.
        Client a = new Client("a", 3), b = new Client("b", 3);
        a.search();
        a.await(() -> a.sender.userId != 0);
        b.search();
        b.await(() -> b.partner() != null && a.partner() != null);
        FriendItemData toA = b.partner(), toB = a.partner();
        assertEquals(a.sender.userId, toA.getFriendUserId());
        assertEquals(b.sender.userId, toB.getFriendUserId());
        assertEquals(1, toA.getNetStatusData().getStatus());
        // Version 1 matches the value each client sends in its HiPack from onEvent.
        assertEquals(1, toA.getClientInfoData().getVersion());
        return new Client[]{a, b};
    }

    /**
     * The test thread reads these fields inside await conditions. failures counts every onFailure
     * call, while failure keeps only the latest pack.
     */
    private static final class Result implements PackCallback {
        Object success;
        BasePack failure;
        int failures;

        @Override
        public void onSuccess(Object pack) {
            success = pack;
        }

        @Override
        public void onFailure(BasePack pack) {
            failure = pack;
            failures++;
        }
    }

    /** A connector as ChatApplication builds it, with ConnectorActivity's listener and handlers stood in. */
    private final class Client implements ConnectionListener {
        final PackHandlerRegistry handlers = new PackHandlerRegistry();
        final Connector connector;
        final Connection sender;
        /**
         * Maps each pack type to every envelope received for it, in order; last() reads the newest
         * one.
         */
        final Map<Integer, List<ResponseEnvelope>> got = new HashMap<>();
        final List<Object> events = new ArrayList<>();
        final String installation;

        Client(String installation, int maxAttempts) {
            this.installation = installation;
            // The port is read from the current server, so a client built after a restart uses the
            // restarted server's port.
            ClientFactory factory = new ClientFactory(RuntimeEnvironment.getApplication());
            factory.port = server.getPort();
            connector = new Connector(factory, handlers,
                    new ConnectionConfig("test", maxAttempts, new PackFactory(), new PackParser()));
            sender = connector.sender;
            // A separate final copy of t is needed because the anonymous handler must capture a
            // fixed type for each registration.
            for (int t = 1; t <= 18; t++) {
                final int type = t;
                handlers.register(t, new ResultHandler<Object, Object>() {
                    @Override
                    public void onResult(ResponseEnvelope data) {
                        got.computeIfAbsent(type, k -> new ArrayList<>()).add(data);
                        if (type == 1) {
                            sender.send(null, new PingPack(new PingPack.Request(sender.userId)));
                        } else if (type == 2) {
                            hello((HiPack.Response) data.response);
                        }
                    }
                });
            }
            connector.listener = this;
            clients.add(this);
            ConnectorBinder.bind(connector);
        }

        /** As ConnectorActivity's hello handler: keep the user id, stamp and write the queued packs. */
        void hello(HiPack.Response response) {
            // The id is stored first because the stamping below reads it, and later sends depend
            // on it being non-zero.
            sender.userId = response.getUserId();
            // An explicit iterator lets each entry be removed while walking the map; each pack is
            // written with its own callback.
            for (Iterator<Map.Entry<BasePack, PackCallback>> it = sender.pending.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<BasePack, PackCallback> entry = it.next();
                // Only requests that implement SenderAware get the sender id; all other requests
                // are written as they were queued.
                if (entry.getKey().request instanceof SenderAware) {
                    ((SenderAware) entry.getKey().request).setFromUserId(sender.userId);
                }
                sender.write(entry.getValue(), entry.getKey());
                it.remove();
            }
        }

        /**
         * An empty profile and empty prefs, as pair() and userEndStopsSearch use.
         */
        void search() {
            sender.send(null, new SelectFriendPack(new SelectFriendPack.Request(0, new ProfileData(), new PrefData())));
        }

        /** A search as ChatActivity sends it: own gender, age band and language, then the filters. */
        void search(String gender, int age, String wants, int from, int to, String lang) {
            // Ages are cast to byte, which keeps the values these tests use (0 to 35) unchanged.
            ProfileData profile = new ProfileData();
            ProfileData.setGender(profile, gender);
            ProfileData.setAge(profile, (byte) age);
            ProfileData.setLang(profile, lang);
            PrefData pref = new PrefData();
            PrefData.setGender(pref, wants);
            PrefData.setAgeStart(pref, (byte) from);
            PrefData.setAgeEnd(pref, (byte) to);
            PrefData.setLang(pref, lang);
            sender.send(null, new SelectFriendPack(new SelectFriendPack.Request(0, profile, pref)));
        }

        FriendItemData partner() {
            SelectFriendPack.Response response = (SelectFriendPack.Response) last(3, false);
            return response == null ? null : response.getFriendItemData();
        }

        PackData last(int type, boolean request) {
            List<ResponseEnvelope> list = got.get(type);
            // Returns null when nothing of that type has arrived. The request flag picks the
            // incoming request half rather than the response half.
            ResponseEnvelope data = list == null ? null : list.get(list.size() - 1);
            return data == null ? null : request ? data.request : data.response;
        }

        void await(BooleanSupplier condition) {
            // The deadline is 5 seconds. Each loop idles the main looper, checks the condition,
            // fails with "timed out" once past the deadline, and sleeps 10 ms.
            long end = System.currentTimeMillis() + 5000;
            while (true) {
                // Idling runs everything posted to the main looper before the condition is
                // checked.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.getAsBoolean()) {
                    return;
                }
                assertTrue("timed out", System.currentTimeMillis() < end);
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }

        @Override
        public void onStateChanged(ConnectionHost.State state) {
            events.add(state);
        }

        @Override
        public void onEvent(ConnectionHost.Event event) {
            events.add(event);
            if (event == ConnectionHost.Event.HELLO) {
                // The hello is written with write rather than send, because send holds packs in
                // pending until a user id is known, as the first test shows.
                sender.write(null, new HiPack(new HiPack.Request(installation, (byte) 0, (short) 1)));
            }
        }
    }
}

/*
 * Base for screen tests. Before each test it starts a chat server on a port the system picks and
 * points the running app's connector at it. After each test it disconnects the app and every Peer,
 * and only then stops the server. waitFor drives the main looper while network threads work, so
 * tests can wait for results without blocking the callbacks that deliver them. Peer builds a
 * second, independent connector that records every response by pack type. It has a user id once
 * its constructor returns.
 */
package ru.seldaren.android.anonymouschat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import ru.seldaren.anonchat.server.ChatServer;
import ru.seldaren.anonchat.connector.pack.impl.HiPack;
import unnamed.ClientFactory;
import unnamed.Connection;
import unnamed.ConnectionConfig;
import unnamed.ConnectionHost;
import unnamed.ConnectionListener;
import unnamed.Connector;
import unnamed.ConnectorBinder;
import unnamed.PackFactory;
import unnamed.PackHandlerRegistry;
import unnamed.PackParser;
import unnamed.ResponseEnvelope;
import unnamed.ResultHandler;

/**
 * The app as it starts (ChatApplication), against the stand-in chat server on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ChatServer server;
    protected ChatApplication app;
    protected final List<Peer> peers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        app = (ChatApplication) RuntimeEnvironment.getApplication();
        // Port 0 lets the server take a free port, which getPort reads back.
        server = new ChatServer(0);
        server.holdMillis = 200;
        server.start();
        // The app's connector, as ChatApplication made it, is pointed at this server's free port.
        java.lang.reflect.Field factory = Connector.class.getDeclaredField("clientFactory");
        factory.setAccessible(true);
        ((ClientFactory) factory.get(app.connector)).port = server.getPort();
    }

    @After
    public void stopServer() {
        // Every client is disconnected before the server stops, so no connection is left open to a
        // server that is going away.
        app.connector.disconnect();
        for (Peer peer : peers) {
            peer.connector.disconnect();
        }
        server.stop();
    }

    /** Runs the main looper until the condition holds, for at most 5 s. */
    protected static void waitFor(BooleanSupplier condition) {
        // A condition still false at the limit fails the test through the final assertTrue.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idling runs the callbacks that network threads posted to the main looper; the 20 ms
            // sleep gives those threads time to deliver more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One more idle after the loop, so even a condition true from the start runs posted work
        // once; sleepThenIdle relies on this.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** The bar's navigation button (the drawer button, or Up), as a user taps it. */
    protected static View navigationButton(Activity activity) {
        Toolbar bar = activity.findViewById(R.id.toolbar);
        // The first ImageButton child of the toolbar is taken; an AssertionError means the bar has
        // none.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                return bar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }

    /**
     * A second user, as another device's app: its own connector to the same server, saying hello
     * and keeping what arrives by pack type.
     */
    protected final class Peer implements ConnectionListener {
        public final Connector connector;
        public final Connection sender;
        /**
         * Responses by pack type, oldest first; last() reads the newest.
         */
        public final Map<Integer, List<ResponseEnvelope>> got = new HashMap<>();
        private final String installation;

        public Peer(String installation) {
            this.installation = installation;
            // Its own ClientFactory on the same port keeps the peer's connection apart from the
            // app's.
            ClientFactory factory = new ClientFactory(app);
            factory.port = server.getPort();
            connector = new Connector(factory, new PackHandlerRegistry(),
                    new ConnectionConfig("peer", 3, new PackFactory(), new PackParser()));
            sender = connector.sender;
            // Types 1 to 18 all get a handler, so any response the server sends is recorded.
            for (int t = 1; t <= 18; t++) {
                final int type = t;
                connector.router.handlers.register(t, new ResultHandler<Object, Object>() {
                    @Override
                    public void onResult(ResponseEnvelope data) {
                        got.computeIfAbsent(type, k -> new ArrayList<>()).add(data);
                        // The type-2 response answers the hello and carries the user id that the
                        // constructor waits for.
                        if (type == 2) {
                            sender.userId = ((HiPack.Response) data.response).getUserId();
                        }
                    }
                });
            }
            // The listener and the handlers are in place before bind, so events and responses that
            // follow binding are not missed.
            connector.listener = this;
            // Registering here lets stopServer disconnect this connector.
            peers.add(this);
            ConnectorBinder.bind(connector);
            // Blocks until the hello is answered, so a new Peer can send at once under its user
            // id.
            waitFor(() -> sender.userId != 0);
        }

        public ResponseEnvelope last(int type) {
            List<ResponseEnvelope> list = got.get(type);
            // Null when nothing of that type has arrived yet.
            return list == null ? null : list.get(list.size() - 1);
        }

        @Override
        public void onStateChanged(ConnectionHost.State state) {
        }

        @Override
        public void onEvent(ConnectionHost.Event event) {
            if (event == ConnectionHost.Event.HELLO) {
                // Each HELLO event sends a hello with this peer's installation string; its answer
                // sets the user id.
                sender.write(null, new HiPack(new HiPack.Request(installation, (byte) 0, (short) 1)));
            }
        }
    }
}

/*
 * Runs a connect, read and reconnect loop on one daemon thread and hands every pack read to the
 * router. Each socket first receives the app id as a 4-byte length followed by its UTF-8 bytes;
 * only then is it published in socket, given to the connection and announced. A pass ends when
 * reading or dispatch throws IOException, after which socket is cleared and connection.closed()
 * sorts the in-flight packs before the retry decision. stopped, socket and listener are volatile
 * because the UI, reader and writer threads all read them.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * One TCP connection to the chat server, read by its own thread. After each opened socket the listener gets
 * CONNECTED and HELLO (it then writes the hello pack); after a loss it gets RECONNECTING and the connector tries
 * again every second until {@link #disconnect()}. If the first attempt fails the state is FAILED and
 * {@link #connect()} tries again. Listener calls, callbacks and handlers run on the main looper.
 */
public class Connector {
    private static final long RECONNECT_DELAY_MS = 1000;

    public final PackRouter router;
    public final Connection connection;
    /** The same object as {@link #connection}. */
    public final Connection sender;
    /**
     * Read once per posted task, so replacing it takes effect for notifications that have not yet
     * run.
     */
    public volatile ConnectionListener listener;
    final ConnectionConfig config;
    /**
     * Every state change, event and failure callback is posted here, so listeners run on the UI
     * thread.
     */
    final Handler main = new Handler(Looper.getMainLooper());
    private final ClientFactory clientFactory;
    /**
     * Read and written only under this connector's monitor, through connect() and ending().
     */
    private Thread thread;
    private volatile Socket socket;
    private volatile boolean stopped;

    public Connector(ClientFactory clientFactory, PackHandlerRegistry handlers, ConnectionConfig config) {
        this.clientFactory = clientFactory;
        this.config = config;
        connection = new Connection(this);
        sender = connection;
        router = new PackRouter(handlers, this);
    }

    /**
     * Clearing stopped before the alive check lets a connect() during a disconnect keep the
     * running thread going instead of starting a second one.
     */
    public synchronized void connect() {
        stopped = false;
        if (thread == null || !thread.isAlive()) {
            thread = new Thread(this::run, "connector");
            thread.setDaemon(true);
            thread.start();
        }
    }

    /**
     * stopped is set before the socket closes, so the reader's resulting IOException finds
     * ending() true and the thread exits without reconnecting.
     */
    public void disconnect() {
        stopped = true;
        drop();
        state(ConnectionHost.State.DISCONNECTED);
    }

    /**
     * True from the end of the app-id handshake until the reader loop notices that the socket is
     * gone.
     */
    public boolean isConnected() {
        return socket != null;
    }

    /** The connection that the chat service sends through. */
    public Connection getConnection() {
        return connection;
    }

    /**
     * Closing from another thread makes the blocked read throw, which runs the loop's cleanup.
     * With no socket there is nothing to do.
     */
    void drop() {
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void run() {
        // Becomes true after the first pass, so only a failure of the very first attempt is
        // reported as FAILED.
        boolean lost = false;
        while (!ending()) {
            state(ConnectionHost.State.CONNECTING);
            boolean opened = false;
            // try-with-resources closes the socket on every exit, including the IOException that
            // ends a lost connection.
            try (Socket s = clientFactory.open()) {
                DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
                DataOutputStream out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
                // Example: appId "abc" goes out as 00 00 00 03 followed by 61 62 63.
                byte[] appId = config.appId.getBytes(StandardCharsets.UTF_8);
                out.writeInt(appId.length);
                out.write(appId);
                out.flush();
                // Published only after the handshake flush, so isConnected() stays false during a
                // connect that fails early.
                socket = s;
                opened = true;
                // A disconnect() that ran before socket was set had nothing to close. Closing here
                // makes the first read throw, so the thread leaves through ending().
                if (stopped) {
                    s.close();
                }
                // The connection must have the stream before HELLO is announced, because the hello
                // pack is written through it.
                connection.opened(out);
                event(ConnectionHost.Event.CONNECTED);
                event(ConnectionHost.Event.HELLO);
                while (true) {
                    // Loops until read or dispatch throws; the parser decides where each frame
                    // ends.
                    router.dispatch(config.packParser.read(in));
                }
            } catch (IOException e) {
                // not opened, or lost
            }
            // Cleared before closed() runs, so isConnected() is already false while pending packs
            // are sorted.
            socket = null;
            connection.closed();
            if (ending()) {
                return;
            }
            // The first attempt never reached the server, so FAILED is reported and the thread
            // ends. A later connect() starts a new thread because this one is no longer alive.
            if (!opened && !lost) {
                state(ConnectionHost.State.FAILED);
                return;
            }
            // A connection that was up and then dropped is announced. A failed reopen during
            // retries is not announced and just waits again.
            if (opened) {
                event(ConnectionHost.Event.RECONNECTING);
            }
            lost = true;
            try {
                // A fixed one-second pause between attempts; an interruption only cuts it short.
                Thread.sleep(RECONNECT_DELAY_MS);
            } catch (InterruptedException ignored) {
            }
        }
    }

    /**
     * Whether the thread is to end after disconnect(); if so it lets go of itself first, so that a connect() that
     * comes while it ends starts a new one.
     */
    private synchronized boolean ending() {
        if (stopped) {
            thread = null;
        }
        return stopped;
    }

    /**
     * Each task captures its state, so listeners see states in the order they were posted.
     */
    private void state(final ConnectionHost.State state) {
        main.post(() -> {
            ConnectionListener l = listener;
            if (l != null) {
                l.onStateChanged(state);
            }
        });
    }

    private void event(final ConnectionHost.Event event) {
        main.post(() -> {
            ConnectionListener l = listener;
            if (l != null) {
                l.onEvent(event);
            }
        });
    }
}

/*
 * Callers write frames while holding the object's lock, and one reader thread per socket decodes
 * the answers and posts them to the Dispatcher. Each pack is stored under a rising sequence number
 * before it is written, and the answer's number finds it again. Checks against the current socket
 * go by identity, so leftovers from a closed socket never touch the socket that replaced it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ad server's client, on the chat connector's frame codec. {@link #send} opens a socket (at the context's
 * setting) if none is open and writes the pack; the answer is decoded into that pack and handed to the handler
 * registered for its type, on the main thread, unless the socket has been closed meanwhile. {@link #onComplete()}
 * (the answer is handled) and {@link #cancel()} close the socket; the next send opens a new one.
 */
public final class AdClient {
    public final ConnectorContext context;
    public final Dispatcher dispatcher;
    public final Transport transport;
    /** Sends the first request once {@link #connect()} has opened the socket. */
    public volatile MediatorConnectionListener listener;
    /**
     * Packs awaiting an answer, keyed by the sequence number written in their frame; the map is
     * cleared whenever the current socket closes.
     */
    private final Map<Integer, BasePack> inFlight = new ConcurrentHashMap<>();
    private volatile Socket socket;
    /**
     * Only changed inside send, under the lock; it starts at 0, so the first frame carries 1.
     */
    private int seq;

    public AdClient(ConnectorContext context, Dispatcher dispatcher, Transport transport) {
        this.context = context;
        this.dispatcher = dispatcher;
        this.transport = transport;
    }

    /** Opens the socket in the background, then lets the listener send. */
    public void connect() {
        new Thread(() -> {
            if (open() != null && listener != null) {
                listener.onConnected();
            }
        }, "ad-client").start();
    }

    /** Writes the pack; call it off the main thread. */
    public synchronized void send(BasePack pack) {
        Socket s = open();
        if (s == null) {
            return;
        }
        try {
            // The pack is registered before the frame is written, so an answer that comes back
            // quickly still finds it.
            inFlight.put(++seq, pack);
            OutputStream out = s.getOutputStream();
            out.write(transport.encoder.frame(pack, seq));
            out.flush();
        } catch (IOException e) {
            // A failed write drops the socket and, if that socket is still current, every pending
            // pack; the next send reconnects.
            close(s);
        }
    }

    public boolean isRunning() {
        return socket != null;
    }

    public void onComplete() {
        cancel();
    }

    public void cancel() {
        Socket s = socket;
        if (s != null) {
            close(s);
        }
    }

    /**
     * Shares the lock with send, so two callers never open two sockets; if the connect fails it
     * logs and returns null, leaving socket unset.
     */
    private synchronized Socket open() {
        if (socket == null) {
            try {
                final Socket s = new Socket(context.host, context.port);
                socket = s;
                // Each socket gets its own daemon reader bound to it, so the reader cannot keep
                // the process alive.
                Thread reader = new Thread(() -> read(s), "ad-reader");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                Log.w("ads", "no ad server at " + context.host + ":" + context.port, e);
            }
        }
        return socket;
    }

    private void read(final Socket s) {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            while (true) {
                RawPack raw = transport.decoder.read(in);
                // The entry is removed whether or not a handler exists, so an answer is handled at
                // most once; frames with an unknown sequence number are skipped.
                final BasePack pack = inFlight.remove(raw.seq);
                final ResultHandler handler = transport.handlers.get(raw.type);
                if (pack != null && handler != null) {
                    // Decoding fills the stored pack on this reader thread; only the handler runs
                    // on the main thread.
                    transport.decoder.decode(raw, pack);
                    dispatcher.post(() -> {
                        // Drops the result if the socket was closed or replaced before the main
                        // thread got to it.
                        if (socket == s) {
                            handler.onResult(new ResponseEnvelope(pack.request, pack.response));
                        }
                    });
                }
            }
        } catch (IOException e) {
            close(s);
        }
    }

    private void close(Socket s) {
        if (socket == s) {
            socket = null;
            inFlight.clear();
        }
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    /** The ad server the code names, the frame codec, and the handler for each pack type. */
    public static final class Transport {
        public final Endpoint endpoint;
        public final Encoder encoder;
        public final Decoder decoder;
        /**
         * Starts empty; read drops any frame whose type has no handler here.
         */
        public final PackHandlerRegistry handlers = new PackHandlerRegistry();

        public Transport(Endpoint endpoint, Encoder encoder, Decoder decoder) {
            this.endpoint = endpoint;
            this.encoder = encoder;
            this.decoder = decoder;
        }
    }

    /** Writes frames. */
    public static final class Encoder extends PackParser {
    }

    /** Reads frames and decodes their halves. */
    public static final class Decoder extends PackParser {
    }

    /** Runs the handlers on the main thread. */
    public static final class Dispatcher extends Handler {
        public Dispatcher() {
            super(Looper.getMainLooper());
        }
    }
}

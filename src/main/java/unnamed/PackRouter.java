/*
 * Turns each frame read from the connection into a pack and delivers it. dispatch first looks up
 * the in-flight entry for a nonzero seq. If there is none, it falls back to make. It decodes the
 * raw body into the pack on the calling thread, then posts callback completion and handler
 * delivery to the main thread. make asks the pack factory first and reflects a no-arg instance of
 * the registered class only when the factory gives null.
 */
package unnamed;

import java.io.IOException;

/**
 * Dispatches each incoming frame. An answer (its seq names a pack written with a callback) is decoded into that
 * pack and completes the callback; a push (or an answer to a pack written without a callback) is made by the
 * pack factory. Then the handler for the type is called, unless the frame is a bare answer (a seq and no halves),
 * which only completes the callback. All on the main thread.
 */
public final class PackRouter {
    public final PackHandlerRegistry handlers;
    private final Connector connector;

    public PackRouter(PackHandlerRegistry handlers, Connector connector) {
        this.handlers = handlers;
        this.connector = connector;
    }

    void dispatch(final RawPack raw) throws IOException {
        // The in-flight entry is a two-slot array: the pack at index 0 and its PackCallback at
        // index 1. A seq of 0 never looks it up.
        final Object[] flight = raw.seq != 0 ? connector.connection.answered(raw.seq) : null;
        final BasePack pack = flight != null ? (BasePack) flight[0] : make(raw);
        // If the factory gives nothing and no class is registered for the type, the frame is
        // dropped without decoding or any handler call.
        if (pack == null) {
            return;
        }
        connector.config.packParser.decode(raw, pack);
        connector.main.post(new Runnable() {
            @Override
            public void run() {
                if (flight != null) {
                    ((PackCallback) flight[1]).onSuccess(pack);
                }
                ResultHandler handler = handlers.get(raw.type);
                // Example: seq 7 with parts 0 only completes the callback, while seq 0, or seq 7
                // with parts 3, also reaches the handler.
                if (handler != null && (raw.seq == 0 || raw.parts != 0)) {
                    handler.onResult(new ResponseEnvelope(pack.request, pack.response));
                }
            }
        });
    }

    private BasePack make(RawPack raw) throws IOException {
        BasePack pack = connector.config.packFactory.parse(raw);
        Class<? extends BasePack> packClass = handlers.packClass(raw.type);
        try {
            // The factory's pack wins over reflection, and any constructor failure surfaces as an
            // IOException that wraps the reflective exception.
            return pack != null || packClass == null ? pack : packClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }
    }
}

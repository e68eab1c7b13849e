/*
 * Queues, numbers and writes the chat client's outgoing packs. seq, the in-flight table and the
 * attempt counts are touched only while holding the pending map's lock, so they stay consistent
 * across the UI, reader and writer threads. opened() installs a new stream and restarts seq,
 * write() frames each pack with the next seq and hands the bytes to the single writer thread, and
 * answered() takes a seq back off the in-flight table. closed() sorts whatever is still in flight
 * into retries and failures.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ru.seldaren.anonchat.connector.pack.impl.TextPack;

/**
 * The sending side of the connector. Packs sent before hello wait in {@link #pending} (the hello handler stamps
 * and writes them); written packs go out on a writer thread. A pack written with a callback stays in flight
 * until its answer; when the socket drops it waits in {@link #pending} again, or fails once it has been written
 * max_attempts_per_pack times.
 */
public final class Connection implements MessageSender {
    /**
     * Zero means no hello yet: send() queues instead of writing, and closed() resets it to zero.
     */
    public volatile long userId;
    /** Guarded by itself. */
    public final Map<BasePack, PackCallback> pending = new LinkedHashMap<>();

    private final Connector connector;
    /**
     * Keyed by the seq written into the frame. Each value is {pack, callback}, and it is present
     * only for packs sent with a callback.
     */
    private final Map<Integer, Object[]> inFlight = new HashMap<>();
    /**
     * Counts how many times each pack with a callback has been framed onto a socket. The count is
     * removed once the pack is answered or finally fails.
     */
    private final Map<BasePack, Integer> attempts = new HashMap<>();
    /**
     * A single daemon thread, so frames reach the stream in the order write() queued them and the
     * caller never blocks on I/O.
     */
    private final ExecutorService writer = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "pack-writer");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Null while no socket is open; write() then keeps packs that have a callback in pending.
     */
    private volatile DataOutputStream out;
    /**
     * Restarted at 0 by opened(), so the first frame on each socket carries 1.
     */
    private int seq;

    Connection(Connector connector) {
        this.connector = connector;
    }

    public void send(PackCallback callback, BasePack pack) {
        // Until hello sets userId, every pack waits in pending, with or without a callback, in
        // insertion order.
        synchronized (pending) {
            if (userId == 0) {
                pending.put(pack, callback);
                return;
            }
        }
        // Called outside the lock, and write() takes it again. If closed() ran in between, the
        // null-stream check there still keeps a pack that has a callback.
        write(callback, pack);
    }

    public void write(PackCallback callback, BasePack pack) {
        synchronized (pending) {
            // Copied once so that the writer task checks for a drop against the stream it actually
            // wrote to, even if a new socket has opened since.
            final DataOutputStream stream = out;
            if (stream == null) {
                // Without a socket, only packs that expect an answer are kept; a pack with no
                // callback is discarded here.
                if (callback != null) {
                    pending.put(pack, callback);
                }
                return;
            }
            // Example: after opened(), the first three writes use seq 1, 2 and 3, and the answer
            // to the second is matched through answered(2).
            int s = ++seq;
            if (callback != null) {
                // A pack that is written, dropped, requeued and written again reaches a count of 2
                // here, which closed() compares with maxAttemptsPerPack.
                attempts.merge(pack, 1, Integer::sum);
                inFlight.put(s, new Object[]{pack, callback});
            }
            // Framing happens under the lock on the caller's thread, so the seq in the frame and
            // the inFlight key cannot diverge.
            final byte[] frame = connector.config.packParser.frame(pack, s);
            // Only the blocking write and flush run on the writer thread, where the lock is not
            // held.
            writer.execute(() -> {
                try {
                    stream.write(frame);
                    stream.flush();
                } catch (IOException e) {
                    // A failure on an old stream after a reconnect is ignored. A failure on the
                    // current stream closes the socket, which ends the reader loop and leads to
                    // closed().
                    if (stream == out) {
                        connector.drop();
                    }
                }
            });
        }
    }

    public void sendText(long toUserId, String messageId, String text, PackCallback callback) {
        // The request captures userId as it is now, so a pack sent before hello carries 0.
        send(callback, new TextPack(new TextPack.Request(userId, toUserId, messageId, text)));
    }

    /** The same message id with a new text; the peer edits the message, or deletes it when the text is empty. */
    @Override
    public void sendEdit(long friendId, String messageId, String newText, PackCallback callback) {
        sendText(friendId, messageId, newText, callback);
    }

    void opened(DataOutputStream out) {
        synchronized (pending) {
            // Both are set under the lock, so no write() can frame with the old seq against the
            // new stream.
            this.out = out;
            seq = 0;
        }
    }

    /** The socket dropped: the packs in flight wait for the next hello, or fail after their last attempt. */
    void closed() {
        synchronized (pending) {
            // Clearing out first makes any later write() keep callback packs in pending instead of
            // framing them.
            out = null;
            userId = 0;
            // Removing through the iterator empties inFlight as it goes, so answered() finds
            // nothing left from the dead socket.
            for (Iterator<Object[]> it = inFlight.values().iterator(); it.hasNext(); ) {
                final Object[] flight = it.next();
                it.remove();
                final BasePack pack = (BasePack) flight[0];
                // Example with maxAttemptsPerPack 3: after the first and second drops the count is
                // 1, then 2, and the pack is requeued. After the third drop the count is 3, not
                // below 3, so the callback gets onFailure.
                if (attempts.get(pack) < connector.config.maxAttemptsPerPack) {
                    pending.put(pack, (PackCallback) flight[1]);
                } else {
                    attempts.remove(pack);
                    // The failure is posted to the main looper rather than called here, so the
                    // callback never runs while the lock is held.
                    connector.main.post(() -> ((PackCallback) flight[1]).onFailure(pack));
                }
            }
        }
    }

    /** Takes the pack and callback that the frame with this seq answers, or null. */
    Object[] answered(int seq) {
        synchronized (pending) {
            // An unknown or already answered seq gives null. Removing the count means a later send
            // of the same pack starts counting again.
            Object[] flight = inFlight.remove(seq);
            if (flight != null) {
                attempts.remove(flight[0]);
            }
            return flight;
        }
    }
}

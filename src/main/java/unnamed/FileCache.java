/*
 * Keeps two maps from message id to transfer state, one for sending and one for receiving. An
 * entry is created on its first get and dropped only by the matching remove. Every method holds
 * the instance's lock, which covers the maps only, not the fields of the Outgoing and Incoming
 * objects handed out.
 */
package unnamed;

import android.util.SparseArray;

import java.io.File;
import java.util.HashMap;

/**
 * The images on their way, by message id: outgoing ones cut into chunks, incoming ones collected
 * chunk by chunk.
 */
public final class FileCache {

    public static final class Outgoing {
        public File file;
        public int chunkCount;
        public int failures;
        public final SparseArray<Chunk> chunks = new SparseArray<>();
    }

    public static final class Incoming {
        public String path;
        public int chunkCount;
        public int failures;
        public final SparseArray<byte[]> chunks = new SparseArray<>();
    }

    /** Whether outgoing images are re-encoded as 320x240 JPEG before they are cut (ChunkCacheTask). */
    public boolean compressImages;
    private final HashMap<String, Outgoing> outgoing = new HashMap<>();
    private final HashMap<String, Incoming> incoming = new HashMap<>();

    /**
     * Creates and registers an empty transfer when the id is unknown, so repeated calls with one
     * id return the same object.
     */
    public synchronized Outgoing getOutgoing(String id) {
        Outgoing transfer = outgoing.get(id);
        if (transfer == null) {
            outgoing.put(id, transfer = new Outgoing());
        }
        return transfer;
    }

    /**
     * Only looks: unlike getOutgoing it never creates an entry, so an unknown id, or a transfer
     * whose file is not set yet, gives null.
     */
    public synchronized File getOutgoingFile(String id) {
        Outgoing transfer = outgoing.get(id);
        return transfer != null ? transfer.file : null;
    }

    public synchronized void removeOutgoing(String id) {
        outgoing.remove(id);
    }

    /**
     * Same get-or-create rule as getOutgoing, so sender and receiver code share one Incoming per
     * message id.
     */
    public synchronized Incoming getIncoming(String id) {
        Incoming transfer = incoming.get(id);
        if (transfer == null) {
            incoming.put(id, transfer = new Incoming());
        }
        return transfer;
    }

    /**
     * Forgets the whole transfer, collected chunks included; a later getIncoming for the id starts
     * again from zero.
     */
    public synchronized void removeIncoming(String id) {
        incoming.remove(id);
    }
}

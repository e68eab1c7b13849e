/*
 * Ties a file id and a session id to the chat service, which sends and tracks that image's chunks.
 */
package unnamed;

/**
 * The outgoing image whose chunks ChunkCacheTask cuts: where progress goes and to whom the first
 * chunk is sent.
 */
public final class ChunkUploadListener implements ChunkCacheTask.Listener {
    public final ChatService controller;
    public final long sessionId;
    public final String fileId;

    public ChunkUploadListener(ChatService controller, long sessionId, String fileId) {
        this.controller = controller;
        this.sessionId = sessionId;
        this.fileId = fileId;
    }
}

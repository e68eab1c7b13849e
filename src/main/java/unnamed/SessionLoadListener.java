/*
 * Callback that receives the ChatSession a SessionLoadTask read from disk.
 */
package unnamed;

/** Told on the main thread when a chat has been read from disk. */
public interface SessionLoadListener {

    void onLoaded(ChatSession session);
}

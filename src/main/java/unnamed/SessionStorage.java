/*
 * Holds the chat directory and one single-thread executor, so submitted writes run in order and
 * never two at once.
 */
package unnamed;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Where chats are saved: files cht-<userId> in dir, written one at a time in the background. */
public final class SessionStorage {

    public final File dir;

    public final Executor executor = Executors.newSingleThreadExecutor();

    public SessionStorage(File dir) {
        this.dir = dir;
    }
}

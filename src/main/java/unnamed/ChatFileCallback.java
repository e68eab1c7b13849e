/*
 * Carries the chat activity, the image file and its transfer id forward to the point where the
 * chunk count is known.
 */
package unnamed;

import java.io.File;

import ru.seldaren.android.anonymouschat.ChatActivity;

/**
 * An image the chat screen sends, once its chunks are counted.
 */
public final class ChatFileCallback implements FileChunkCountTask.Callback {
    public final ChatActivity activity;
    public final File file;
    public final String transferId;

    public ChatFileCallback(ChatActivity activity, File file, String transferId) {
        this.activity = activity;
        this.file = file;
        this.transferId = transferId;
    }
}

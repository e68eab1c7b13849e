/*
 * Holds only the chat activity, through which a decoded image reaches the image cache and its
 * message row.
 */
package unnamed;

import ru.seldaren.android.anonymouschat.ChatActivity;
import ru.seldaren.android.anonymouschat.ThumbnailLoadTask;

/**
 * Where a decoded chat image goes: the chat screen's image cache and its message row.
 */
public final class ChatMediaCallback implements ThumbnailLoadTask.ThumbnailCallback {
    public final ChatActivity activity;

    public ChatMediaCallback(ChatActivity activity) {
        this.activity = activity;
    }
}

/*
 * Holds the chat feature's state. The constructor builds the action cache over the storage
 * directory, the paths helper and an image cache. It also mirrors the "compress_images" preference
 * into both the config and the file cache. sendChunk sends outgoing images one chunk at a time
 * over the shared connection, and UnreadCounter records unread counts in the application's friend
 * store.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.SparseArray;

import ru.seldaren.android.anonymouschat.ChatApplication;
import ru.seldaren.android.anonymouschat.ConnectorActivity;
import ru.seldaren.android.anonymouschat.friend.model.Friend;
import ru.seldaren.anonchat.connector.pack.impl.FileItemPack;

/**
 * The chats: what was said (actionCache), the images on their way (fileCache), and who is told of
 * new messages and finished images (the screen in front).
 */
public final class ChatService {

    /** Whether images are sent reduced to 320x240, from the "compress_images" setting. */
    public static final class Config {
        public boolean enabled;
    }

    /** Counts a friend's unread messages. */
    public final class UnreadCounter {
        public void increment(long userId) {
            FriendStore store = ((ChatApplication) context.getApplicationContext()).friendStore;
            Friend friend = store.get(userId);
            // Messages from anyone not in the friend store are not counted.
            if (friend != null) {
                friend.increaseNumberNewMessages();
                // The store is saved first, and then its listeners are told that it changed.
                store.save();
                store.notifyChanged();
            }
        }
    }

    public final Context context;
    public final Connection sender;
    public final ChatActionCache actionCache;
    /**
     * Created with the service and shared by every chat; the preference listener writes its
     * compressImages flag.
     */
    public final FileCache fileCache = new FileCache();
    public final FilePaths filePaths;
    public final UnreadCounter unreadCounter = new UnreadCounter();
    public final Config config = new Config();
    /**
     * Read once from resources: the max_chunk_retries integer.
     */
    public final int maxRetries;
    public long currentUserId;
    public long interlocutorId;
    public AttachmentListener attachmentListener;
    public ConnectorActivity messageListener;

    private final SharedPreferences.OnSharedPreferenceChangeListener compressListener =
            (prefs, key) -> fileCache.compressImages = config.enabled = prefs.getBoolean("compress_images", false);

    public ChatService(Context context, Connection sender, FileStorage fileStorage) {
        this.context = context;
        this.sender = sender;
        this.actionCache = new ChatActionCache(fileStorage.dir);
        this.filePaths = new FilePaths(context);
        this.maxRetries = context.getResources().getInteger(ru.seldaren.android.anonymouschat.R.integer.max_chunk_retries);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Calling the listener once by hand loads the current value; registering alone would only
        // catch later changes.
        compressListener.onSharedPreferenceChanged(prefs, "compress_images");
        // The listener is kept in a field because SharedPreferences holds its listeners weakly,
        // and an inline lambda could be garbage-collected.
        prefs.registerOnSharedPreferenceChangeListener(compressListener);
    }

    /** Sends chunk index of an outgoing image to userId. */
    public void sendChunk(int index, long userId, String fileId) {
        SparseArray<Chunk> chunks = fileCache.getOutgoing(fileId).chunks;
        Chunk chunk = chunks.get(index);
        // An index with no stored chunk sends nothing.
        if (chunk != null) {
            // The pack carries this connection's user id, the target, the file id, the index
            // narrowed to short, and the chunk's CRC and bytes.
            sender.send(null, new FileItemPack(new FileItemPack.Request(sender.userId, userId, fileId,
                    (short) index, chunk.crc, chunk.data)));
        }
    }
}

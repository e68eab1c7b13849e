/*
 * Loads friends.json from the given folder as soon as it is built. save writes the whole map back,
 * and reload replaces memory with the file. Read and write errors are only logged, so memory stays
 * as it was, or is partly filled. Callers edit friends.items directly and then call save and
 * notifyChanged themselves.
 */
package unnamed;

import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import ru.seldaren.android.anonymouschat.friend.model.Friend;

/**
 * The friends, kept in memory and saved as a JSON array in friends.json. Presence and typing are
 * not saved.
 */
public final class FriendStore {

    public final File file;

    public final FriendMap friends = new FriendMap();

    public FriendStoreListener listener;

    public FriendStore(File dir) {
        this.file = new File(dir, "friends.json");
        reload();
    }

    public Friend get(long userId) {
        return friends.find(userId);
    }

    public void save() {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            // Written as a plain array of Friend; the map keys are not written but rebuilt from
            // each friend's user id on reload.
            new Gson().toJson(friends.items.values().toArray(new Friend[0]), writer);
        } catch (IOException e) {
            Log.w("FriendStore", "Cannot save " + file, e);
        }
    }

    /** Reads the saved friends in place of those in memory. */
    public void reload() {
        // Cleared first, so a missing file leaves the store empty instead of keeping old entries.
        friends.items.clear();
        if (!file.exists()) {
            return;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            for (Friend friend : new Gson().fromJson(reader, Friend[].class)) {
                // If the file holds one user id twice, the later entry wins.
                friends.items.put(friend.getUserId(), friend);
            }
        } catch (IOException e) {
            Log.w("FriendStore", "Cannot read " + file, e);
        }
    }

    /** Forgets presence and typing, as when the connection is gone. */
    public void clear() {
        // Changes memory only: nothing is saved and no listener is told.
        for (Friend friend : friends.items.values()) {
            friend.offline();
            friend.setTyping(false);
        }
    }

    public void notifyChanged() {
        // With no listener set, the change goes unannounced.
        if (listener != null) {
            listener.onChanged();
        }
    }
}

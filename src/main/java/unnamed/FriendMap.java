/*
 * Wraps an insertion-ordered map from user id to Friend, so lists show friends in the order they
 * were added.
 */
package unnamed;

import java.util.LinkedHashMap;

import ru.seldaren.android.anonymouschat.friend.model.Friend;

/** The friends by user id. */
public final class FriendMap {

    public final LinkedHashMap<Long, Friend> items = new LinkedHashMap<>();

    public Friend find(long userId) {
        // Null for an unknown user id.
        return items.get(userId);
    }
}

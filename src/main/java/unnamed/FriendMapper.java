/*
 * Copies the server's friend data onto Friend objects. fromData builds a new Friend and fills it
 * through update, so new and known friends follow the same rules.
 */
package unnamed;

import ru.seldaren.android.anonymouschat.friend.model.Friend;
import ru.seldaren.anonchat.connector.pack.impl.data.FriendItemData;

/**
 * A friend as the server describes it: id, presence, removed flag and client version.
 */
public final class FriendMapper {

    private FriendMapper() {
    }

    public static Friend fromData(FriendItemData data) {
        Friend friend = new Friend();
        update(friend, data);
        return friend;
    }

    /** Takes the server's view of the friend; the name stays the one given here. */
    public static void update(Friend friend, FriendItemData data) {
        friend.setUserId(data.getFriendUserId());
        // Each nested block may be absent; a missing block keeps the friend's current values
        // instead of clearing them.
        if (data.getNetStatusData() != null) {
            friend.setNetworkStatus(data.getNetStatusData().getStatus());
            // A last visit of 0 or less counts as unknown and leaves a stored date alone; for
            // example, 0 after a stored date keeps the stored date.
            if (data.getNetStatusData().getLastVisitDate() > 0) {
                friend.setLastVisitDate(data.getNetStatusData().getLastVisitDate());
            }
        }
        if (data.getFriendStateData() != null) {
            friend.setRemoved(data.getFriendStateData().getRemoved());
        }
        if (data.getClientInfoData() != null) {
            friend.setVersion(data.getClientInfoData().getVersion());
        }
    }
}

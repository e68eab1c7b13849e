/*
 * Merges the server's friends list into the store. Each entry updates the stored friend or creates
 * a new one, named from a counter kept in the default shared preferences. The store is then saved
 * once and its listener told once.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ru.seldaren.android.anonymouschat.ConnectorActivity;
import ru.seldaren.android.anonymouschat.R;
import ru.seldaren.android.anonymouschat.friend.model.Friend;
import ru.seldaren.anonchat.connector.pack.impl.GetFriendsPack;
import ru.seldaren.anonchat.connector.pack.impl.data.FriendItemData;

/**
 * The friends list from the server: known friends get their presence, removed flag and version;
 * friends this device does not know yet are added under the next interlocutor number.
 */
public final class FriendsListHandler extends ResultHandler<GetFriendsPack.Request, GetFriendsPack.Response> {
    public final ConnectorActivity activity;

    public FriendsListHandler(ConnectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ResponseEnvelope data) {
        GetFriendsPack.Response response = (GetFriendsPack.Response) data.response;
        // No response, or no list in it, means nothing to merge, and the store is left untouched.
        if (response == null || response.getFriends() == null) {
            return;
        }
        FriendStore store = activity.getFriendStore();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        for (FriendItemData item : response.getFriends()) {
            Friend friend = store.get(item.getFriendUserId());
            if (friend == null) {
                friend = FriendMapper.fromData(item);
                // The counter starts at 1 and is raised for each new friend; two new friends on a
                // fresh install get numbers 1 and 2, and the stored value becomes 3.
                int number = prefs.getInt("interlocutor_number", 1);
                prefs.edit().putInt("interlocutor_number", number + 1).apply();
                friend.setName(activity.getString(R.string.interlocutor_name_format, number));
                // Keyed by the user id taken from the data, the same key that get looks up.
                store.friends.items.put(friend.getUserId(), friend);
            } else {
                FriendMapper.update(friend, item);
            }
        }
        // Friends missing from the response are kept, not removed.
        store.save();
        store.notifyChanged();
    }
}

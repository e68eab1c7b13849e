/*
 * Implemented by a screen; onChanged is what FriendStore.notifyChanged calls.
 */
package unnamed;

/** Told when the friends list or a friend's presence changes. */
public interface FriendStoreListener {

    void onChanged();

    void onNetworkStatusChanged(int status, long friendId);
}

/*
 * A default method links the two getters, so a screen implements only getFriendStore.
 */
package unnamed;

/** A screen that reaches the friends store; the friends lists ask for it as their storage. */
public interface FriendStoreHolder extends FriendStorageProvider {
    FriendStore getFriendStore();

    @Override
    default FriendStore getFriendStorage() {
        return getFriendStore();
    }
}

/*
 * Lets friends lists get the FriendStore without knowing which screen type holds it.
 */
package unnamed;

/** What the friends lists need of their screen: the friends store. */
public interface FriendStorageProvider {
    FriendStore getFriendStorage();
}

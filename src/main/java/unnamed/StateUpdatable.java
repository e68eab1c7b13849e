/*
 * Receives a new transfer state value for a file message.
 */
package unnamed;

/** A file message with a transfer state. */
public interface StateUpdatable {

    void updateMessageState(int messageState);
}

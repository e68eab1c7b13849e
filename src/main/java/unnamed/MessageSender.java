/*
 * One call per edit carries the friend id, message id, new text and the callback for the result.
 */
package unnamed;

/** Sends a new text for a message already sent; an empty text deletes it. */
public interface MessageSender {
    void sendEdit(long friendId, String messageId, String newText, PackCallback callback);
}

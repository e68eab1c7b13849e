/*
 * The contract that ChatSession stores by message id; copy() is what its toList uses to produce
 * the entries for saving.
 */
package unnamed;

/**
 * One stored chat entry (text or file, own or received). name() and data() are its stored form:
 * the class name and its JSON.
 */
public interface ChatAction {

    ChatAction copy();

    String data();

    String getMessageId();

    String getText();

    Long getTimestamp();

    long getUserId();

    boolean isMine();

    String name();
}

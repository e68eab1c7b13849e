/*
 * Holds one conversation in memory. actions maps message ids to entries, messageIds keeps their
 * order, and the synchronized methods all share the session's lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The actions of one chat by message id, their display order, and whether the chat is still being
 * read from disk. Readers and writers lock on the session.
 */
public final class ChatSession implements SessionHandle {

    public final HashMap<String, ChatAction> actions = new HashMap<>();

    /**
     * Every id here must also be a key of actions; otherwise toList calls copy on null.
     */
    public final ArrayList<String> messageIds = new ArrayList<>();

    /** True while the chat is still loading. */
    public boolean loading;

    /** The chat partner's user id. */
    public Long id;

    /**
     * close resets this to 0 together with the entries.
     */
    public int unconfirmedCount;

    public synchronized ChatAction findAction(String messageId) {
        return actions.get(messageId);
    }

    /** Copies in display order, for saving; copy() leaves transfer progress out. */
    public synchronized ArrayList<ChatAction> toList() {
        ArrayList<ChatAction> list = new ArrayList<>(messageIds.size());
        for (String messageId : messageIds) {
            list.add(actions.get(messageId).copy());
        }
        return list;
    }

    @Override
    public synchronized void close() {
        // id and loading are left as they are, so the same object can be saved back empty, as
        // ClearChatListener does.
        actions.clear();
        messageIds.clear();
        unconfirmedCount = 0;
    }
}

/*
 * Represents an incoming file message. It stores the file path, an item count and a message state,
 * and the state starts at 0 and changes only through updateMessageState. getText() returns the
 * path, so code that reads actions as text sees the path. copy() duplicates each serialized field,
 * including the deprecated name. The block counters are not copied, so a duplicate shows no
 * progress. isMine() is always false.
 */
package ru.seldaren.android.anonymouschat.handler.action;

import com.google.gson.annotations.SerializedName;
import unnamed.StateUpdatable;
import unnamed.ChatAction;

public class ReceiveFileAction extends BaseFileAction implements StateUpdatable {

    /**
     * No public constructor sets this field; it is filled only by deserialization or by copy().
     */
    @SerializedName("name")
    @Deprecated
    private String name;

    @SerializedName("path")
    private String path;

    @SerializedName("items")
    private int items;

    @SerializedName("messageState")
    private int messageState;

    /**
     * Used by copy() to build an empty instance before it sets each field directly.
     */
    private ReceiveFileAction() {
    }

    public ReceiveFileAction(long userId, String messageId, String path, int items) {
        super(userId, messageId);
        this.path = path;
        this.items = items;
        this.messageState = 0;
    }

    @Override
    public ChatAction copy() {
        ReceiveFileAction action = new ReceiveFileAction();
        action.userId = this.userId;
        action.messageId = this.messageId;
        action.timestamp = this.timestamp;
        action.name = this.name;
        action.path = this.path;
        action.items = this.items;
        action.messageState = this.messageState;
        return action;
    }

    public int getItems() {
        return items;
    }

    public int getMessageState() {
        return messageState;
    }

    @Deprecated
    public String getName() {
        return name;
    }

    @Override
    public String getText() {
        return path;
    }

    @Override
    public boolean isMine() {
        return false;
    }

    @Override
    public void updateMessageState(int messageState) {
        this.messageState = messageState;
    }

    /**
     * Includes the transient block counters but leaves out the deprecated name.
     */
    @Override
    public String toString() {
        return "ReceiveFileAction{" +
                "userId=" + userId +
                ", messageId='" + messageId + '\'' +
                ", timestamp=" + timestamp +
                ", path='" + path + '\'' +
                ", items=" + items +
                ", messageState=" + messageState +
                ", totalBlocks=" + totalBlocks +
                ", currentBlock=" + currentBlock +
                '}';
    }
}

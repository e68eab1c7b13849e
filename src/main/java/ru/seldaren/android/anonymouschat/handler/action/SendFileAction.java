/*
 * Represents an outgoing file message. It carries a path, an item count, a delivery status
 * supplied by the caller and a state that starts at 0. updateMessageStatus and updateMessageState
 * change those two values independently. The transient sending flag and the block counters are
 * kept only in memory. copy() leaves them at their defaults, so a duplicate reports not sending
 * and no progress. getText() returns the path, and isMine() is always true.
 */
package ru.seldaren.android.anonymouschat.handler.action;

import com.google.gson.annotations.SerializedName;
import unnamed.StateUpdatable;
import unnamed.ChatAction;
import unnamed.StatusUpdatable;

public class SendFileAction extends BaseFileAction implements StatusUpdatable, StateUpdatable {

    @SerializedName("path")
    private String path;

    @SerializedName("items")
    private int items;

    @SerializedName("messageStatus")
    private int messageStatus;

    @SerializedName("messageState")
    private int messageState;

    /**
     * Transient, so Gson neither writes nor restores it; a deserialized action always starts with
     * false.
     */
    public transient boolean sending;

    private SendFileAction() {
    }

    public SendFileAction(long userId, String messageId, String path, int items, int messageStatus) {
        super(userId, messageId);
        this.path = path;
        this.items = items;
        this.messageStatus = messageStatus;
        this.messageState = 0;
    }

    /**
     * Copies only the serialized fields, so sending, currentBlock and totalBlocks reset to false
     * and 0 in the copy.
     */
    @Override
    public ChatAction copy() {
        SendFileAction action = new SendFileAction();
        action.userId = this.userId;
        action.messageId = this.messageId;
        action.timestamp = this.timestamp;
        action.path = this.path;
        action.items = this.items;
        action.messageStatus = this.messageStatus;
        action.messageState = this.messageState;
        return action;
    }

    public int getItems() {
        return items;
    }

    public int getMessageState() {
        return messageState;
    }

    @Override
    public int getMessageStatus() {
        return messageStatus;
    }

    @Override
    public String getText() {
        return path;
    }

    @Override
    public boolean isMine() {
        return true;
    }

    public boolean isSending() {
        return sending;
    }

    public void setSending(boolean sending) {
        this.sending = sending;
    }

    @Override
    public void updateMessageState(int messageState) {
        this.messageState = messageState;
    }

    @Override
    public void updateMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    /**
     * Unlike the other actions, this prints every field, including the transient ones.
     */
    @Override
    public String toString() {
        return "SendFileAction{" +
                "userId=" + userId +
                ", messageId='" + messageId + '\'' +
                ", timestamp=" + timestamp +
                ", path='" + path + '\'' +
                ", items=" + items +
                ", messageStatus=" + messageStatus +
                ", messageState=" + messageState +
                ", totalBlocks=" + totalBlocks +
                ", currentBlock=" + currentBlock +
                ", sending=" + sending +
                '}';
    }
}

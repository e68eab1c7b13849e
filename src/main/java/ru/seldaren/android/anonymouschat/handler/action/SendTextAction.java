/*
 * Represents an outgoing text message. It adds a delivery status, set at construction and replaced
 * through updateMessageStatus, to the shared text behaviour. copy() duplicates the ids, the
 * timestamp, the text, both flags and the status, so the copy can be changed without touching the
 * original. isMine() is always true.
 */
package ru.seldaren.android.anonymouschat.handler.action;

import com.google.gson.annotations.SerializedName;
import unnamed.ChatAction;
import unnamed.StatusUpdatable;

public class SendTextAction extends BaseTextAction implements StatusUpdatable {

    @SerializedName("messageStatus")
    private int messageStatus;

    private SendTextAction() {
    }

    public SendTextAction(long userId, String messageId, String text, int messageStatus) {
        super(userId, messageId, text);
        this.messageStatus = messageStatus;
    }

    @Override
    public ChatAction copy() {
        SendTextAction action = new SendTextAction();
        action.userId = this.userId;
        action.messageId = this.messageId;
        action.timestamp = this.timestamp;
        action.text = this.text;
        action.edited = this.edited;
        action.deleted = this.deleted;
        action.messageStatus = this.messageStatus;
        return action;
    }

    @Override
    public int getMessageStatus() {
        return messageStatus;
    }

    @Override
    public boolean isMine() {
        return true;
    }

    /**
     * Overwrites the status with whatever value arrives, without comparing it to the current one.
     */
    @Override
    public void updateMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    @Override
    public String toString() {
        return "SendTextAction{" +
                "userId=" + userId +
                ", messageId='" + messageId + '\'' +
                ", timestamp=" + timestamp +
                ", text='" + text + '\'' +
                ", messageStatus=" + messageStatus +
                '}';
    }
}

/*
 * Represents an incoming text message. It inherits the text, edit and delete behaviour unchanged
 * and reports isMine() as false. copy() carries over the ids, the timestamp, the text and both
 * flags, so edits and deletions survive in the duplicate.
 */
package ru.seldaren.android.anonymouschat.handler.action;

import unnamed.ChatAction;

public class ReceiveTextAction extends BaseTextAction {

    private ReceiveTextAction() {
    }

    public ReceiveTextAction(long userId, String messageId, String text) {
        super(userId, messageId, text);
    }

    @Override
    public ChatAction copy() {
        ReceiveTextAction action = new ReceiveTextAction();
        action.userId = this.userId;
        action.messageId = this.messageId;
        action.timestamp = this.timestamp;
        action.text = this.text;
        action.edited = this.edited;
        action.deleted = this.deleted;
        return action;
    }

    @Override
    public boolean isMine() {
        return false;
    }

    /**
     * Shows the text but not the edited or deleted flags.
     */
    @Override
    public String toString() {
        return "ReceiveTextAction{" +
                "userId=" + userId +
                ", messageId='" + messageId + '\'' +
                ", timestamp=" + timestamp +
                ", text='" + text + '\'' +
                '}';
    }
}

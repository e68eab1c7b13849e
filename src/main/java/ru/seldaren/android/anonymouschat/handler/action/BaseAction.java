/*
 * Base for chat actions, holding the sender id, message id and creation time that every action
 * carries. The two-argument constructor stamps the timestamp with the current clock. data()
 * serializes the concrete subclass to JSON, and name() reports that subclass's class name.
 */
package ru.seldaren.android.anonymouschat.handler.action;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;
import unnamed.ChatAction;

public abstract class BaseAction implements ChatAction {

    @SerializedName("userId")
    public long userId;

    @SerializedName("messageId")
    public String messageId;

    @SerializedName("timestamp")
    public Long timestamp;

    /**
     * Leaves timestamp null; subclasses' private no-arg constructors reach this, and their copy()
     * methods then set every field themselves.
     */
    public BaseAction() {
    }

    public BaseAction(long userId, String messageId) {
        this.userId = userId;
        this.messageId = messageId;
        this.timestamp = System.currentTimeMillis();
    }

    @Override
    public abstract ChatAction copy();

    @Override
    public String data() {
        // Passing the runtime class makes Gson write the subclass fields as well; Gson skips
        // transient fields by default.
        return new Gson().toJson(this, getClass());
    }

    @Override
    public String getMessageId() {
        return messageId;
    }

    @Override
    public abstract String getText();

    @Override
    public Long getTimestamp() {
        return timestamp;
    }

    @Override
    public long getUserId() {
        return userId;
    }

    @Override
    public abstract boolean isMine();

    @Override
    public String name() {
        // For a SendTextAction this gives
        // "ru.seldaren.android.anonymouschat.handler.action.SendTextAction".
        return getClass().getCanonicalName();
    }
}

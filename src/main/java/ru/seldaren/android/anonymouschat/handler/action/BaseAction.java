package ru.seldaren.android.anonymouschat.handler.action;

import unnamed.a61;
import unnamed.ng0;
import unnamed.r0;

/**
 * Common base for chat actions. userId, messageId and timestamp are the shared stored fields.
 */
public abstract class BaseAction implements r0 {

    @a61("userId")
    public long userId;

    @a61("messageId")
    public String messageId;

    @a61("timestamp")
    public Long timestamp;

    /**
     * Leaves timestamp null, so getTimestamp can return null until a value is assigned.
     */
    public BaseAction() {
    }

    public BaseAction(long userId, String messageId) {
        this.userId = userId;
        this.messageId = messageId;
        this.timestamp = System.currentTimeMillis();
    }

    @Override
    public abstract r0 copy();

    @Override
    public String data() {
        // Passes the runtime class rather than BaseAction, so the subclass's own fields are
        // included.
        return new ng0().e(this, getClass());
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
        // The canonical name is null for anonymous or local classes.
        return getClass().getCanonicalName();
    }
}

package ru.seldaren.android.anonymouschat.handler.action;

import unnamed.ChatAction;

public abstract class BaseFileAction extends BaseAction {

    /**
     * Transfer progress. It is transient, and the subclasses' copy() methods do not carry it over, so a
     * copy starts at 0 of 0.
     */
    public transient int currentBlock;
    public transient int totalBlocks;

    public BaseFileAction() {
    }

    public BaseFileAction(long userId, String messageId) {
        super(userId, messageId);
    }

    @Override
    public abstract ChatAction copy();

    public int getCurrentBlock() {
        return currentBlock;
    }

    @Override
    public abstract String getText();

    public int getTotalBlocks() {
        return totalBlocks;
    }

    @Override
    public abstract boolean isMine();

    public void setCurrentBlock(int currentBlock) {
        this.currentBlock = currentBlock;
    }

    public void setTotalBlocks(int totalBlocks) {
        this.totalBlocks = totalBlocks;
    }
}

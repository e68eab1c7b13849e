/*
 * Runnable that makes the ChatActivity redraw the single message with the stored id. It does no
 * thread switching itself, so it runs on whichever thread executes it.
 */
package unnamed;

import ru.seldaren.android.anonymouschat.ChatActivity;

/**
 * On the UI thread after one message changed: its row is shown again.
 */
public final class ListenerDataRunnable implements Runnable {
    public final int kind;
    public final ChatActivity activity;
    public final String messageId;

    public ListenerDataRunnable(int kind, ChatActivity activity, String messageId) {
        this.kind = kind;
        this.activity = activity;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        activity.refreshMessageView(messageId);
    }
}

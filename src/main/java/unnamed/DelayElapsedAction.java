/*
 * Keeps the activity so run() can execute later on its own; run() only asks the activity to
 * recompute its chat status line.
 */
package unnamed;

import ru.seldaren.android.anonymouschat.ChatActivity;

/**
 * The typing indicator timed out: the subtitle shows the interlocutor's status again.
 */
public final class DelayElapsedAction implements Runnable {
    public final ChatActivity activity;

    public DelayElapsedAction(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateChatStatus();
    }
}

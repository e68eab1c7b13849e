/*
 * Runnable that reloads the ChatActivity's message history only while hasInterlocutor is true;
 * otherwise run does nothing. It runs on whichever thread executes it.
 */
package unnamed;

import ru.seldaren.android.anonymouschat.ChatActivity;

/**
 * On the UI thread after the chat changed: the messages are shown again, and once the chat has
 * loaded its progress goes away.
 */
public final class ListenerRunnable implements Runnable {
    public final ChatActivity activity;
    public final int kind;

    public ListenerRunnable(ChatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.hasInterlocutor()) {
            activity.loadMessageHistory();
        }
    }
}

/*
 * Empties the current interlocutor's session, writes the empty session back, and refreshes the
 * message list and the menu.
 */
package unnamed;

import android.content.DialogInterface;

import ru.seldaren.android.anonymouschat.ChatActivity;

/**
 * OK on "clear chat": the messages with the interlocutor are deleted here and on disk.
 */
public final class ClearChatListener implements DialogInterface.OnClickListener {
    public final ChatActivity activity;

    public ClearChatListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ChatActionCache cache = activity.getChatManager().actionCache;
        ChatSession session = cache.getSession(activity.interlocutorId, false);
        session.close();
        // Saving after close stores the empty session, so the history is also cleared on disk.
        cache.saveSession(activity.interlocutorId, session);
        activity.messageAdapter.notifyDataSetChanged();
        // The options menu is rebuilt so it matches the now empty chat.
        activity.supportInvalidateOptionsMenu();
    }
}

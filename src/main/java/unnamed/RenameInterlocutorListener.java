/*
 * Input-dialog listener that renames a friend. The trimmed text is set on the friend, then the
 * friends store is saved and its observers are notified.
 */
package unnamed;

import ru.seldaren.android.anonymouschat.ChatActivity;
import ru.seldaren.android.anonymouschat.friend.model.Friend;

/**
 * The new name of the interlocutor: kept in the friends store and shown in the title.
 */
public final class RenameInterlocutorListener implements InputDialog.Listener {
    public final ChatActivity activity;
    public final Friend friend;

    public RenameInterlocutorListener(ChatActivity activity, Friend friend) {
        this.activity = activity;
        this.friend = friend;
    }

    @Override
    public void onInput(String text) {
        String name = text.trim();
        // Blank or whitespace-only input is ignored, so the old name stays and nothing is saved.
        if (!name.isEmpty()) {
            friend.setName(name);
            activity.getFriendStore().save();
            activity.getFriendStore().notifyChanged();
        }
    }
}

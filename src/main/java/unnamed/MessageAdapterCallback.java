/*
 * Gives MessageAdapter its ChatActivity through ChatCallback. It declares no methods of its own
 * and only holds the reference.
 */
package unnamed;

import ru.seldaren.android.anonymouschat.ChatActivity;
import ru.seldaren.android.anonymouschat.MessageAdapter;

/**
 * The chat screen behind its message list.
 */
public final class MessageAdapterCallback implements MessageAdapter.ChatCallback {
    public final ChatActivity activity;

    public MessageAdapterCallback(ChatActivity activity) {
        this.activity = activity;
    }
}

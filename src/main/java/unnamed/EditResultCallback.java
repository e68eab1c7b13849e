/*
 * When the server answers, the chat is saved through the action cache under its own id, and then
 * the list is redrawn. A failure leaves both the stored chat and the list untouched.
 */
package unnamed;

import ru.seldaren.android.anonymouschat.MessageAdapter;

/**
 * The server took an edit or a delete: the chat is saved with it and shown again.
 */
public final class EditResultCallback implements PackCallback {
    public final MessageAdapter adapter;

    public EditResultCallback(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object pack) {
        adapter.chatStore.actionCache.saveSession(adapter.chat.id, adapter.chat);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(BasePack pack) {
    }
}

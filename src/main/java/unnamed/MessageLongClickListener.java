/*
 * On a long press, shows a list dialog whose items come from one of two string arrays, chosen by
 * allowEdit. The chosen item is handled by a MessageMenuListener bound to this message's id and
 * text.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import ru.seldaren.android.anonymouschat.MessageAdapter;
import ru.seldaren.android.anonymouschat.R;

/**
 * A long press on a message: copy it, and for an own recent text also edit or delete it.
 */
public final class MessageLongClickListener implements View.OnLongClickListener {
    public final MessageAdapter adapter;
    public final boolean allowEdit;
    public final String messageId;
    public final String text;

    public MessageLongClickListener(MessageAdapter adapter, boolean allowEdit, String messageId, String text) {
        this.adapter = adapter;
        this.allowEdit = allowEdit;
        this.messageId = messageId;
        this.text = text;
    }

    @Override
    public boolean onLongClick(View view) {
        // The positions are MessageMenuListener's: 0 copy, 1 edit, 2 delete.
        new AlertDialog.Builder(adapter.context)
                .setItems(allowEdit ? R.array.message_menu_edit : R.array.message_menu_copy,
                        adapter.new MessageMenuListener(adapter.context, messageId, text))
                .show();
        // Returning true consumes the long press, so no click follows when the finger lifts.
        return true;
    }
}

/*
 * Passes the dialog's text straight to the menu listener's edit(..) without checks, so an empty
 * string goes through too.
 */
package unnamed;

import ru.seldaren.android.anonymouschat.MessageAdapter;

/**
 * The edited text of an own message.
 */
public final class EditMessageListener implements InputDialog.Listener {
    public final MessageAdapter.MessageMenuListener menuListener;

    public EditMessageListener(MessageAdapter.MessageMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onInput(String text) {
        menuListener.edit(text);
    }
}

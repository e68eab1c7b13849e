/*
 * Handles the reply to a file accept request. On success it sets the cached message state for this
 * user and file to 1 and updates the status text; on failure it sets state 2 and leaves the text
 * unchanged.
 */
package unnamed;

import android.widget.TextView;

import ru.seldaren.anonchat.connector.pack.impl.FileAcceptPack;

public final class FileAcceptCallback implements PackCallback {
    public final ChatService chatService;
    public final long userId;
    public final String fileId;
    public final TextView statusView;

    @Override
    public final void onSuccess(final Object o) {
        // The cast is not checked at compile time, so a reply of another pack type throws
        // ClassCastException.
        final FileAcceptPack fileAcceptPack = (FileAcceptPack) o;
        this.chatService.actionCache.updateMessageState(1, this.userId, this.fileId);
        this.statusView.setText(2131755101);
    }

    @Override
    public final void onFailure(final BasePack pack) {
        final FileAcceptPack fileAcceptPack = (FileAcceptPack) pack;
        this.chatService.actionCache.updateMessageState(2, this.userId, this.fileId);
    }

    public FileAcceptCallback(final ChatService chatService, final long userId, final String fileId, final TextView statusView) {
        this.chatService = chatService;
        this.userId = userId;
        this.fileId = fileId;
        this.statusView = statusView;
    }
}

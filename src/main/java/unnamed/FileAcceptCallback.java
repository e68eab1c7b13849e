package unnamed;

import android.widget.TextView;

import ru.seldaren.anonchat.connector.pack.impl.FileAcceptPack;

public final class FileAcceptCallback implements PackCallback {
    public final ChatService chatBinder;
    public final long requestId;
    public final String fileName;
    public final TextView statusView;

    @Override
    public final void onSuccess(final Object o) {
        final FileAcceptPack fileAcceptPack = (FileAcceptPack) o;
        this.chatBinder.actionCache.updateMessageState2(1, this.requestId, this.fileName);
        this.statusView.setText(2131755101);
    }

    @Override
    public final void onFailure(final BasePack pack) {
        final FileAcceptPack fileAcceptPack = (FileAcceptPack) pack;
        this.chatBinder.actionCache.updateMessageState2(2, this.requestId, this.fileName);
    }

    public FileAcceptCallback(final ChatService chatBinder, final long requestId, final String fileName, final TextView statusView) {
        this.chatBinder = chatBinder;
        this.requestId = requestId;
        this.fileName = fileName;
        this.statusView = statusView;
    }
}

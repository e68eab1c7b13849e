/*
 * Sends a violation report naming the current user and the interlocutor, then finishes the chat
 * activity.
 */
package unnamed;

import android.content.DialogInterface;

import ru.seldaren.android.anonymouschat.ChatActivity;
import ru.seldaren.anonchat.connector.pack.impl.ReportViolationPack;

/**
 * OK on "block and report": the interlocutor is reported to the server and the chat is left.
 */
public final class BlockInterlocutorListener implements DialogInterface.OnClickListener {
    public final ChatActivity activity;

    public BlockInterlocutorListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Connection connection = activity.getConnector().connection;
        connection.send(null, new ReportViolationPack(new ReportViolationPack.Request(connection.userId, activity.interlocutorId)));
        // No reply is awaited: the activity finishes as soon as send returns.
        activity.finish();
    }
}

/*
 * Rebuilds a ChatSession from the file SaveSessionTask writes. In each record, the first string
 * names the action class to load by reflection, and the second is the JSON that Gson fills it
 * from. Actions go into the map keyed by message id and into the id list in file order. Sent texts
 * whose status is not 3 are counted as unconfirmed.
 */
package unnamed;

import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import ru.seldaren.android.anonymouschat.handler.action.SendTextAction;

/** Reads a chat saved by SaveSessionTask; a missing file gives an empty chat. */
public final class SessionFileReader {

    public final File dir;

    public SessionFileReader(File dir) {
        this.dir = dir;
    }

    public ChatSession read(Long sessionId) {
        ChatSession session = new ChatSession();
        session.id = sessionId;
        File file = new File(dir, "cht-" + sessionId);
        // A missing file is not an error: the empty session, carrying only its id, is returned.
        if (!file.exists()) {
            return session;
        }
        Gson gson = new Gson();
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            for (String[] record : gson.fromJson(reader, String[][].class)) {
                // Class.forName loads the stored class name, so an unknown name stops reading with
                // ClassNotFoundException and keeps the actions read so far.
                ChatAction action = (ChatAction) gson.fromJson(record[1], Class.forName(record[0]));
                session.actions.put(action.getMessageId(), action);
                session.messageIds.add(action.getMessageId());
                if (action instanceof SendTextAction && ((SendTextAction) action).getMessageStatus() != 3) {
                    session.unconfirmedCount++;
                }
            }
        } catch (IOException | ClassNotFoundException e) {
            // Read failures are only logged, and the partly filled session is still returned.
            Log.w("SessionFileReader", "Cannot read " + file, e);
        }
        return session;
    }
}

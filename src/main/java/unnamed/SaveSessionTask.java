/*
 * Runnable that serialises a chat's actions to a file in the storage directory, replacing any
 * earlier contents. Each action contributes its name() and data() strings as one two-element
 * record, and Gson writes the records as a nested array.
 */
package unnamed;

import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Writes a chat to cht-<sessionId> as a JSON array of [class name, action JSON] pairs. */
public final class SaveSessionTask implements Runnable {

    public final SessionStorage storage;
    public final Long sessionId;
    public final List<ChatAction> list;

    public SaveSessionTask(SessionStorage storage, Long sessionId, List<ChatAction> list) {
        this.storage = storage;
        this.sessionId = sessionId;
        this.list = list;
    }

    @Override
    public void run() {
        // The list is read directly, not copied, on whatever thread runs the task.
        String[][] records = new String[list.size()][];
        for (int i = 0; i < records.length; i++) {
            records[i] = new String[] {list.get(i).name(), list.get(i).data()};
        }
        // Example: session 42 gives the file cht-42, and a null id gives cht-null.
        File file = new File(storage.dir, "cht-" + sessionId);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Gson().toJson(records, writer);
        } catch (IOException e) {
            // Write failures are only logged, and a partly written file may remain.
            Log.w("SaveSessionTask", "Cannot save " + file, e);
        }
    }
}

/*
 * Makes sure the storage folder exists by running the check on an AsyncTask; the running task is
 * kept in task.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.File;

/**
 * The app's own storage: the chats and the friends list live in its folder. refresh() makes sure
 * the folder is there, in the background.
 */
public final class FileStorage {
    public final File dir;
    public AsyncTask<?, ?, ?> task;

    public FileStorage(File dir) {
        this.dir = dir;
    }

    public void refresh() {
        task = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                // True at once when the folder already exists; otherwise the result of mkdirs,
                // which also creates any missing parent folders.
                return dir.isDirectory() || dir.mkdirs();
            }
        }.execute();
    }
}

/*
 * Loads one chat off the main thread. The reader runs on a worker thread in doInBackground, and
 * onPostExecute then hands its result to the listener. An AsyncTask executes only once, so each
 * load needs a new task.
 */
package unnamed;

import android.os.AsyncTask;

/** Reads a chat in the background and hands it to the listener. */
public final class SessionLoadTask extends AsyncTask<Void, Void, ChatSession> {

    public final SessionFileReader reader;
    public final Long sessionId;
    public final SessionLoadListener listener;

    public SessionLoadTask(SessionFileReader reader, Long sessionId, SessionLoadListener listener) {
        this.reader = reader;
        this.sessionId = sessionId;
        this.listener = listener;
    }

    @Override
    protected ChatSession doInBackground(Void... params) {
        return reader.read(sessionId);
    }

    @Override
    protected void onPostExecute(ChatSession session) {
        listener.onLoaded(session);
    }
}

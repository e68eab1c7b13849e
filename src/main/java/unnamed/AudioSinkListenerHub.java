/*
 * Pairs a listener with the handler that its audio sink errors are posted on.
 */
package unnamed;

import android.os.Handler;

/** Hands a renderer's audio events to its listener on the listener's handler; no listener, no handler. */
public final class AudioSinkListenerHub {
    public final Handler handler;
    public final Listener listener;

    public AudioSinkListenerHub(Handler handler, Listener listener) {
        // With a null listener the handler is dropped, so no handler is kept when there is no one
        // to deliver to.
        this.handler = listener != null ? handler : null;
        this.listener = listener;
    }

    public interface Listener {
        void onAudioSinkError(Exception error);
    }
}

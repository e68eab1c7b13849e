/*
 * Logs an audio sink error, then passes the exception on by posting a task to the renderer's event
 * hub handler.
 */
package unnamed;

import android.os.Handler;

public final class AudioSinkErrorNotifier {

  public final AudioCodecRenderer sink;

  public AudioSinkErrorNotifier(AudioCodecRenderer sink) {
    this.sink = sink;
  }

  public final void reportError(Exception e) {
    Logs.error("Audio sink error", e);
    AudioSinkListenerHub audioSinkListenerHub = sink.eventHub;
    Handler handler = audioSinkListenerHub.handler;
    // With no handler the error is only logged and reaches no listener.
    if (handler != null) {
      handler.post(new IndexedTask(1, audioSinkListenerHub, e));
    }
  }
}

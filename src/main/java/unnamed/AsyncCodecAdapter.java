/*
 * Drives a MediaCodec with two handler threads. configure starts the callback thread and registers
 * this object as the codec's callback on that thread's looper. It then configures the codec,
 * starts the queueing thread and starts the codec, tracing the configure and start steps. release
 * undoes this, and the threads are quit even if releasing the codec fails.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

/**
 * Runs a codec in asynchronous mode: its callbacks arrive on the callback thread, and the queueing thread is started
 * with it for input queueing.
 */
public final class AsyncCodecAdapter extends MediaCodec.Callback {
    public final MediaCodec codec;
    public final HandlerThread callbackThread;
    public final HandlerThread queueingThread;

    public AsyncCodecAdapter(MediaCodec codec, HandlerThread callbackThread, HandlerThread queueingThread) {
        this.codec = codec;
        this.callbackThread = callbackThread;
        this.queueingThread = queueingThread;
    }

    /**
     * Appends the track type to the prefix; for example, prefix "Q" and type 2 give "Q2".
     */
    public static String threadName(int trackType, String prefix) {
        return prefix.concat(String.valueOf(trackType));
    }

    public static void configure(AsyncCodecAdapter adapter, MediaFormat format, Surface surface) {
        adapter.callbackThread.start();
        // The callback must be set before configure for the codec to run in asynchronous mode, and
        // getLooper returns a looper only after the thread has been started.
        adapter.codec.setCallback(adapter, new Handler(adapter.callbackThread.getLooper()));
        Tracing.begin("configureCodec");
        adapter.codec.configure(format, surface, null, 0);
        Tracing.end();
        adapter.queueingThread.start();
        Tracing.begin("startCodec");
        adapter.codec.start();
        Tracing.end();
    }

    /** Releases the codec and stops both threads. */
    public void release() {
        try {
            codec.release();
        } finally {
            // This runs even if codec.release throws, so neither thread's looper is left running.
            callbackThread.quit();
            queueingThread.quit();
        }
    }

    // Nothing here takes buffers: the callbacks only put the codec in asynchronous mode.
    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException e) {
    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
    }
}

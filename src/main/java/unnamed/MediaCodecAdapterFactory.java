/*
 * Creates a MediaCodec by name and wraps it in an asynchronous adapter that gets two new handler
 * threads named after the track type, then configures it with the request's format and surface. If
 * any step fails, whatever was built so far is released and the exception is rethrown.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.HandlerThread;

import java.io.IOException;

public final class MediaCodecAdapterFactory {

  public final AsyncHandlerThread asyncHandler;
  public final QueueingHandlerThread queueingHandler;

  public MediaCodecAdapterFactory(int trackType) {
    this.asyncHandler = new AsyncHandlerThread(trackType);
    this.queueingHandler = new QueueingHandlerThread(trackType);
  }

  public final AsyncCodecAdapter createCodec(CodecRequest codecRequest) throws IOException {
    String codecName = codecRequest.codecInfo.name;
    AsyncCodecAdapter asyncCodecAdapter = null;
    MediaCodec mediaCodec = null;
    try {
      String valueOf = String.valueOf(codecName);
      // The tracing span covers only codec and adapter creation; configure runs after it ends.
      Tracing.begin(valueOf.length() != 0 ? "createCodec:".concat(valueOf) : new String("createCodec:"));
      mediaCodec = MediaCodec.createByCodecName(codecName);
      String asyncThreadName = AsyncCodecAdapter.threadName(this.asyncHandler.trackType, "ExoPlayer:MediaCodecAsyncAdapter:");
      HandlerThread asyncThread = new HandlerThread(asyncThreadName);
      String queueingThreadName = AsyncCodecAdapter.threadName(this.queueingHandler.trackType, "ExoPlayer:MediaCodecQueueingThread:");
      HandlerThread queueingThread = new HandlerThread(queueingThreadName);
      // The threads are created but not started in this method; the adapter receives them.
      asyncCodecAdapter = new AsyncCodecAdapter(mediaCodec, asyncThread, queueingThread);
      Tracing.end();
      AsyncCodecAdapter.configure(asyncCodecAdapter, codecRequest.mediaFormat, codecRequest.surface);
      return asyncCodecAdapter;
    } catch (Exception e) {
      // Once the adapter exists, its release is called instead of the codec's; before that only a
      // codec that was actually created is released, and a failure in Tracing.begin releases
      // nothing.
      if (asyncCodecAdapter == null) {
        if (mediaCodec != null) {
          mediaCodec.release();
        }
      } else {
        asyncCodecAdapter.release();
      }
      // Java's precise rethrow lets this compile, because the try body throws only IOException and
      // unchecked exceptions.
      throw e;
    }
  }
}

/*
 * Drives MediaCodecAdapterFactory against a Robolectric shadow decoder whose configure hook
 * records the sample rate and every live thread whose name ends with the track type. This shows
 * which adapter threads exist while configure runs. One test expects configure to run while the
 * callback thread is alive, and the queueing thread to stop after release. Another expects a
 * configure failure to be rethrown as the same object, with the callback thread then ending. A
 * third checks the decoder exception message.
 */
package unnamed;

import static org.junit.Assert.*;

import android.media.*;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodec.CodecConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MediaCodecAdapterFactoryTest {
    /**
     * Filled by onConfigured: the sample rate first, then the matching threads. JUnit creates a
     * new instance for each test, so the list starts empty every time.
     */
    private final List<Object> configured = new ArrayList<>();

    private AsyncCodecAdapter create(String name, int trackType, RuntimeException failure) throws Exception {
        ShadowMediaCodec.addDecoder(name, new CodecConfig(64, 64, new CodecConfig.Codec() {
            public void process(ByteBuffer in, ByteBuffer out) { }

            public void onConfigured(MediaFormat f, Surface s, MediaCrypto c, int flags) {
                // This is 44100, taken from the format built below.
                configured.add(f.getInteger(MediaFormat.KEY_SAMPLE_RATE));
                // With track 2 only "MediaCodecAsyncAdapter:2" ends with "Adapter:2".
                // "MediaCodecQueueingThread:2" ends with "Thread:2", so only the callback thread
                // is recorded.
                Thread.getAllStackTraces().keySet().stream()
                        .filter(t -> t.getName().endsWith("Adapter:" + trackType)).forEach(configured::add);
                if (failure != null) {
                    throw failure;
                }
            }
        }));
        MediaFormat format = MediaFormat.createAudioFormat("audio/raw", 44100, 2);
        return new MediaCodecAdapterFactory(trackType).createCodec(new CodecRequest(new CodecDetails(name), format, null));
    }

    @Test
    public void codecIsConfiguredOnTwoThreads() throws Exception {
        AsyncCodecAdapter adapter = create("test.decoder", 2, null);
        // The list must hold exactly the rate and the callback thread, so configure has to run
        // after that thread is started.
        assertEquals(List.of(44100, adapter.callbackThread), configured);
        assertEquals("ExoPlayer:MediaCodecAsyncAdapter:2", adapter.callbackThread.getName());
        assertEquals("ExoPlayer:MediaCodecQueueingThread:2", adapter.queueingThread.getName());
        assertTrue(adapter.queueingThread.isAlive());
        adapter.release();
        // The join has a 5-second bound, so a thread that never stops fails the assertion instead
        // of hanging the test.
        adapter.queueingThread.join(5000);
        assertFalse(adapter.queueingThread.isAlive());
    }

    @Test
    public void failureReleasesTheCodec() throws Exception {
        RuntimeException failure = new IllegalStateException();
        assertSame(failure, assertThrows(RuntimeException.class, () -> create("failing.decoder", 1, failure)));
        // Index 1 is the callback thread, recorded by the hook before it threw.
        Thread callbackThread = (Thread) configured.get(1);
        callbackThread.join(5000);
        assertFalse(callbackThread.isAlive());
    }

    @Test
    public void decoderExceptionNamesTheCodec() {
        IllegalStateException cause = new IllegalStateException();
        CodecDetails codec = new CodecDetails("a.decoder");
        assertEquals("Decoder failed: a.decoder", new MediaCodecDecoderException(cause, codec).getMessage());
        // A null codec still yields a message, with "null" where the name would go.
        assertEquals("Decoder failed: null", new MediaCodecDecoderException(cause, null).getMessage());
    }
}

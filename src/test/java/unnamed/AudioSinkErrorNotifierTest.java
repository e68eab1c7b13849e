/*
 * Checks that AudioSinkErrorNotifier logs an audio sink error under the "Player" tag. When the
 * renderer's listener hub has a listener, the notifier also posts the error to the hub's handler
 * rather than calling the listener in place.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.*;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AudioSinkErrorNotifierTest {

    @Test
    public void errorIsLoggedAndPostedToTheRenderersHandler() {
        List<Exception> got = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper());
        Exception error = new Exception("underrun");
        new AudioSinkErrorNotifier(new AudioCodecRenderer(new AudioSinkListenerHub(handler, got::add)))
                .reportError(error);
        assertTrue(got.isEmpty()); // posted, not called in place
        // Idling the main looper runs the posted task, which hands the error to the listener.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(error), got);
        // The log entry keeps both the fixed message and the error itself as its throwable.
        ShadowLog.LogItem log = ShadowLog.getLogsForTag("Player").get(0);
        assertEquals("Audio sink error", log.msg);
        assertSame(error, log.throwable);
        // Without a listener there is no handler: logged only.
        new AudioSinkErrorNotifier(new AudioCodecRenderer(new AudioSinkListenerHub(handler, null))).reportError(error);
        // Two entries in total: each report logs once, whether or not a listener exists.
        assertEquals(2, ShadowLog.getLogsForTag("Player").size());
    }
}

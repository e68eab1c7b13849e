/*
 * Checks that Logger shortens tags to twenty characters and that a threshold logger writes only
 * messages at or above its level, reading the output from Robolectric's captured log.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.util.Log;

import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoggerTest {
    @Test
    public void tagsAreTruncatedToTwentyCharacters() {
        // The 26-letter input keeps its first 20 letters, and "short" is under the limit so it
        // comes back unchanged.
        assertEquals("abcdefghijklmnopqrst", Logger.truncate("abcdefghijklmnopqrstuvwxyz"));
        assertEquals("short", Logger.truncate("short"));
    }

    @Test
    public void onlyLevelsAtOrAboveTheThresholdAreLogged() {
        Logger logger = new Logger.ThresholdLogger(Log.INFO);
        IllegalStateException warn = new IllegalStateException("w");
        logger.debug(new IllegalStateException("d"));
        logger.warn(warn);
        // The tag looked up is "IllegalStateException" cut to 20 characters, so the test expects
        // the thrown type's simple name, truncated, as the tag.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("IllegalStateExceptio");
        // Debug is below the INFO threshold and is dropped, so only the warn entry should be
        // present.
        assertEquals(1, logs.size());
        assertEquals(Log.WARN, logs.get(0).type);
        assertSame(warn, logs.get(0).throwable);
    }
}

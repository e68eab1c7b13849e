/*
 * Checks ViewMetricsUploader. Before a reflective method is set, call() leaves viewMetrics null.
 * Once method points at this class's static metrics, uploadMetrics fills the proto fields from its
 * comma-separated result.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.DisplayMetrics;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ViewMetricsUploaderTest {

    /**
     * Public and static with the (View, DisplayMetrics, Boolean) signature, so getMethod finds it
     * and it runs without an instance.
     */
    public static String metrics(View view, DisplayMetrics displayMetrics, Boolean extended) {
        return "1,2,3,4";
    }

    @Test
    public void viewMetricsAreReadThroughTheMethodIntoTheSignal() throws Exception {
        SignalProtoBuilder signal = new SignalProtoBuilder();
        ViewMetricsUploader uploader = new ViewMetricsUploader(new SignalContext(RuntimeEnvironment.getApplication()), signal, 0, new View(RuntimeEnvironment.getApplication()));
        uploader.call();
        // No method has been set yet, so no view metrics are expected.
        assertNull(signal.instance.viewMetrics);

        // Replaces the reflected method so uploadMetrics reads this class's fixed string.
        uploader.method = getClass().getMethod("metrics", View.class, DisplayMetrics.class, Boolean.class);
        uploader.uploadMetrics();
        ViewMetricsProto metrics = signal.instance.viewMetrics;
        // The values 1, 2 and 3 come from the string in order.
        assertEquals(1, metrics.first);
        assertEquals(2, metrics.second);
        assertEquals(3, metrics.third);
        assertEquals(0, metrics.fourth);
    }
}

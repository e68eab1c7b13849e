/*
 * Checks that the action sets the slider's maximum from whatever Number it observes, dropping
 * fractions: 50.7 becomes 50 and the Long 200 becomes 200.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.yandex.div.core.view2.divs.widgets.DivSliderView;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SliderMaxValueActionTest {
    @Test
    public void theSliderMaximumFollowsTheObservedNumber() {
        DivSliderView slider = new DivSliderView(RuntimeEnvironment.getApplication());
        SliderMaxValueAction action = new SliderMaxValueAction(new SliderBinder(), slider);
        // A Double here and a Long below, so the action must accept any Number rather than one
        // boxed type.
        action.invoke(50.7);
        assertEquals(50, slider.getMax());
        action.invoke(200L);
        assertEquals(200, slider.getMax());
    }
}

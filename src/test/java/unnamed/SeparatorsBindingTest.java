/*
 * Checks that invoking the binding evaluates the three separator expressions through the lambda
 * and sets the layout's divider mask. Start adds 1, between adds 2 and end adds 4, the
 * LinearLayout show-divider bits.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.yandex.div.core.view2.divs.widgets.DivWrapLayout;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SeparatorsBindingTest {
    @Test
    public void theSeparatorsFollowTheObservedValues() {
        // Copied into a HashMap because Map.of is immutable and the test changes values later.
        Map<String, Boolean> values = new HashMap<>(Map.of("start", true, "between", false, "end", true));
        DivWrapLayout layout = new DivWrapLayout(RuntimeEnvironment.getApplication());
        SeparatorsBinding binding = new SeparatorsBinding(layout, new SeparatorsResolver(),
                new ContainerModel.SeparatorModel("start", "between", "end"), values::get);
        assertSame(UnitResult.INSTANCE, binding.invoke(true));
        // Start is true, between false and end true, which gives 1 | 4 = 5.
        assertEquals(1 | 4, layout.getShowDividers());
        values.put("between", true);
        values.put("end", false);
        // The mask follows the map, not the Boolean passed in: start and between are true and end
        // is false, which gives 1 | 2 = 3.
        binding.invoke(false);
        assertEquals(1 | 2, layout.getShowDividers());
    }
}

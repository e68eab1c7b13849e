/*
 * Checks that ViewUpdateAction, given a supplier naming the state "on", returns the unit result at
 * once and posts the change through the div view. The state layout shows the matching item's view
 * only after the main looper runs.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.yandex.div.core.view2.Div2View;
import com.yandex.div.core.view2.divs.widgets.DivStateLayout;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewUpdateActionTest {
    @Test
    public void theStateUpdateIsPostedToTheDivView() {
        // setupActivity takes the activity through its lifecycle so the content view is attached
        // to a window.
        Activity activity = Robolectric.setupActivity(Activity.class);
        Div2View div = new Div2View(activity);
        DivStateLayout layout = new DivStateLayout(activity);
        View on = new View(activity);
        // Attaching the div view lets work posted through it run when the main looper is idled.
        activity.setContentView(div);
        ViewUpdateAction action = new ViewUpdateAction(div, () -> "on", layout,
                List.of(new StateItem("off", new View(activity)), new StateItem("on", on)));
        assertSame(UnitResult.INSTANCE, action.invoke());
        // Nothing changes synchronously; the update waits on the looper.
        assertEquals(0, layout.getChildCount());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, layout.getChildCount());
        // The very view from the matching item is added, not a copy.
        assertSame(on, layout.getChildAt(0));
    }
}

/*
 * A LayoutChangeListener holding a TransitionHolder of animators is attached to a view. The first
 * layout must set the view as each animator's target and start the animators. A later layout must
 * not start them again.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.animation.ObjectAnimator;
import android.view.View;

import com.yandex.div.core.view2.Div2View;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutChangeListenerTest {
    @Test
    public void theFirstLayoutAppliesThePendingTransitionsOnce() {
        Context ctx = RuntimeEnvironment.getApplication();
        View target = new View(ctx);
        // The animator starts with no target; the listener must supply the view.
        ObjectAnimator fade = ObjectAnimator.ofFloat(null, "alpha", 0f, 1f);
        target.addOnLayoutChangeListener(
                new LayoutChangeListener(new TransitionHolder(List.of(fade)), new Div2View(ctx), target, null));
        target.layout(0, 0, 10, 10);
        assertTrue(fade.isStarted());
        assertSame(target, fade.getTarget());
        // After the cancel, a second layout with new bounds must not restart the animator, which
        // shows the pending transitions are used only once.
        fade.cancel();
        target.layout(0, 0, 20, 20);
        assertFalse(fade.isStarted());
    }
}

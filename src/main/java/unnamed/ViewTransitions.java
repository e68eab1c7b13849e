/*
 * Retargets each animator to one view and starts it; all of them are started one after another, so
 * they run at the same time.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.yandex.div.core.view2.Div2View;

import java.util.List;

public final class ViewTransitions {
    private ViewTransitions() {
    }

    /** Runs each transition on the target view. */
    public static void apply(List<Animator> transitions, Div2View divView, View target, ValueResolver resolver) {
        for (Animator transition : transitions) {
            // The target is set before start so the animator drives this view; Animator.start
            // needs a thread with a Looper.
            transition.setTarget(target);
            transition.start();
        }
    }
}

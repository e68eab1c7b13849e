/*
 * Holds the animators given to it by reference; the list is kept, not copied, so later changes to
 * it show through.
 */
package unnamed;

import android.animation.Animator;

import java.util.List;

/** The transitions waiting for a view's layout. */
public final class TransitionHolder {
    public final List<Animator> transitions;

    public TransitionHolder(List<Animator> transitions) {
        this.transitions = transitions;
    }
}

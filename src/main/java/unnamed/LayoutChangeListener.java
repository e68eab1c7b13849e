/*
 * Waits for the next layout change of the view it is registered on, then unregisters itself and
 * applies the holder's transitions to the target view within the div view, using the stored
 * resolver.
 */
package unnamed;

import android.view.View;

import com.yandex.div.core.view2.Div2View;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final TransitionHolder transitionHolder;

    public final Div2View divView;

    public final View target;

    public final ValueResolver resolver;

    public LayoutChangeListener(TransitionHolder transitionHolder, Div2View div2View, View view, ValueResolver resolver) {
        this.transitionHolder = transitionHolder;
        this.divView = div2View;
        this.target = view;
        this.resolver = resolver;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        NullChecks.checkParameter(view, "view");
        // One-shot: apply once after the first layout pass
        view.removeOnLayoutChangeListener(this);
        // Removal comes before applying, so a layout change caused by the transitions cannot reach
        // this listener again.
        ViewTransitions.apply(this.transitionHolder.transitions, this.divView, this.target, this.resolver);
    }
}

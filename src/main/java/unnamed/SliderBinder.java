/*
 * Binder whose one method schedules a slider redraw through invalidate, not an immediate draw.
 */
package unnamed;

import com.yandex.div.core.view2.divs.widgets.DivSliderView;

/** Binds a slider Div to its view. */
public final class SliderBinder {

    /** Redraws the slider with its current values. */
    public void refresh(DivSliderView view) {
        view.invalidate();
    }
}

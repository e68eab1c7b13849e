/*
 * Callback tied to one slider view and its binder; invoke returns UnitResult.INSTANCE.
 */
package unnamed;

import com.yandex.div.core.view2.divs.widgets.DivSliderView;

/** Sets the slider's maximum value and refreshes the slider. */
public final class SliderMaxValueAction extends LambdaBase implements Callback1 {
	public final SliderBinder presenter;
	public final DivSliderView view;
	
	public SliderMaxValueAction(SliderBinder presenter, DivSliderView view) {
		super(1);
		this.view = view;
		this.presenter = presenter;
	}
	
	@Override
	public final Object invoke(Object obj) {
		// Any Number is accepted and cut down by intValue, so 7.9 becomes 7; a value that is not a
		// Number throws ClassCastException.
		int maxValue = ((Number) obj).intValue();
		view.setMaxValue(maxValue);
		presenter.refresh(view);
		return UnitResult.INSTANCE;
	}
}

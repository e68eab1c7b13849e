// Stand-in for DivKit's DivSliderView (not served): a slider; only the member the code calls.
package com.yandex.div.core.view2.divs.widgets;

import android.content.Context;
import android.widget.SeekBar;

public class DivSliderView extends SeekBar {
    public DivSliderView(Context context) {
        super(context);
    }

    public void setMaxValue(int maxValue) {
        setMax(maxValue);
    }
}

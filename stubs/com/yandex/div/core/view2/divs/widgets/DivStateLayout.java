// Stand-in for DivKit's DivStateLayout (not served): the container that shows a Div's current state.
package com.yandex.div.core.view2.divs.widgets;

import android.content.Context;
import android.widget.FrameLayout;

public class DivStateLayout extends FrameLayout {
    public DivStateLayout(Context context) {
        super(context);
    }
}

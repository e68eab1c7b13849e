// Stand-in for DivKit's Div2View (not served): the root view of a Div; only the member the code calls.
package com.yandex.div.core.view2;

import android.content.Context;
import android.widget.FrameLayout;

public class Div2View extends FrameLayout {
    public Div2View(Context context) {
        super(context);
    }

    /** Posts a task to run on this view's thread. */
    public void h(Runnable task) {
        post(task);
    }
}

// Stand-in for DivKit's DivWrapLayout (not served): a container that shows separators; only the member the code calls.
package com.yandex.div.core.view2.divs.widgets;

import android.content.Context;
import android.widget.LinearLayout;

public class DivWrapLayout extends LinearLayout {
    public DivWrapLayout(Context context) {
        super(context);
    }

    /** Flags as in LinearLayout: 1 at the start, 2 between items, 4 at the end. */
    public void setShowSeparators(int flags) {
        setShowDividers(flags);
    }
}

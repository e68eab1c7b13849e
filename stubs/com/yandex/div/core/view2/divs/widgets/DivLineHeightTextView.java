// Stand-in for DivKit's DivLineHeightTextView (not served): the text view of a Div text.
package com.yandex.div.core.view2.divs.widgets;

import android.content.Context;
import android.widget.TextView;

public class DivLineHeightTextView extends TextView {
    public DivLineHeightTextView(Context context) {
        super(context);
    }
}

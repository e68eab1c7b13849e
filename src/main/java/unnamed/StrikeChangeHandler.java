/*
 * Sets or clears a text view's strike-through paint flag from a line style and returns the unit
 * result; it is a one-argument callback bound to a binder and a text view.
 */
package unnamed;

import android.widget.TextView;

import com.yandex.div.core.view2.divs.widgets.DivLineHeightTextView;

public final class StrikeChangeHandler extends LambdaBase implements Callback1 {
    public final TextViewBinder binder;
    public final DivLineHeightTextView textView;

    public StrikeChangeHandler(TextViewBinder binder, DivLineHeightTextView textView) {
        super(1);
        this.binder = binder;
        this.textView = textView;
    }

    @Override
    public final Object invoke(Object obj) {
        LineStyle strike = (LineStyle) obj;
        NullChecks.checkParameter(strike, "strike");
        TextViewBinder binder = this.binder;
        TextView textView = this.textView;
        binder.getClass();
        // Ordinal 0 clears the flag, 1 sets it, and any other ordinal leaves the paint flags
        // untouched; e.g. flags 21 become 5 on ordinal 0.
        int ordinal = strike.ordinal();
        // 16 is Paint.STRIKE_THRU_TEXT_FLAG
        if (ordinal != 0) {
            if (ordinal == 1) {
                textView.setPaintFlags(textView.getPaintFlags() | 16);
            }
        } else {
            textView.setPaintFlags(textView.getPaintFlags() & -17);
        }
        return UnitResult.INSTANCE;
    }
}

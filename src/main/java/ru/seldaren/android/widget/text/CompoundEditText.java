/*
 * Edit text that reports taps on its left and right compound drawables to separate listeners, then
 * lets every touch go on to the normal EditText handling.
 */
package ru.seldaren.android.widget.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class CompoundEditText extends AppCompatEditText
{
    public OnClickListener leftClickListener;
    public OnClickListener rightClickListener;

    public CompoundEditText(Context context) {
        super(context);
    }

    public CompoundEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompoundEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Only a finger lift on an enabled view counts. Hit areas are measured from each edge by
        // drawable width alone: in a 300 px wide view with 40 px drawables, x <= 40 fires the left
        // listener and x >= 260 fires the right. Each listener needs its drawable to be present,
        // since getCompoundDrawables gives null for empty slots.
        if (isEnabled() && event.getAction() == MotionEvent.ACTION_UP) {
            // index 0 is the left compound drawable
            if (leftClickListener != null
                    && event.getX() <= getCompoundDrawables()[0].getBounds().width()) {
                leftClickListener.onClick(this);
            }
            // index 2 is the right compound drawable
            if (rightClickListener != null && event.getX() >= (getWidth()
                    - getCompoundDrawables()[2].getBounds().width())) {
                rightClickListener.onClick(this);
            }
        }
        // super runs whether or not a listener fired, so the text field still receives the touch.
        return super.onTouchEvent(event);
    }

    public void setLeftCompoundOnClickListener(OnClickListener listener) {
        leftClickListener = listener;
    }

    public void setRightCompoundOnClickListener(OnClickListener listener) {
        rightClickListener = listener;
    }
}

/*
 * Puts the same 20x20 red drawable on both the left and the right of a CompoundEditText. It lays
 * the view out at 200x50 and feeds it touch events. An ACTION_UP over a drawable must call that
 * side's listener, while a tap in the middle or an ACTION_DOWN does nothing. Taps are tested in
 * the view's own coordinates after offsetLocation, and a disabled view ignores them.
 */
package ru.seldaren.android.widget.text;

import static org.junit.Assert.assertEquals;
import static ru.seldaren.android.widget.bar.TextSeekBarTest.draw;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CompoundEditTextTest {

    @Test
    public void aTapOnADrawableReachesItsListener() {
        CompoundEditText view = new CompoundEditText(RuntimeEnvironment.getApplication());
        Drawable drawable = new ColorDrawable(Color.RED);
        drawable.setBounds(0, 0, 20, 20);
        view.setCompoundDrawables(drawable, null, drawable, null);
        // Only the measure and layout matter here: they fix where the drawables sit inside the 200
        // px width; the bitmap is thrown away.
        draw(view, 200, 50);
        StringBuilder taps = new StringBuilder();
        view.setLeftCompoundOnClickListener(v -> taps.append("left "));
        view.setRightCompoundOnClickListener(v -> taps.append("right"));

        // x = 10 hits the left drawable, 100 hits neither, and 190 hits the right one, giving
        // "left right".
        for (float x : new float[] {10, 100, 190}) {
            view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 25, 0));
        }
        // An ACTION_DOWN over the left drawable adds nothing, so listeners only fire on release.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 25, 0));
        assertEquals("left right", taps.toString());

        // inside a layout that stands 40 px from the screen's edge, 16 px into it
        view.layout(16, 0, 216, 50);
        for (float x : new float[] {10, 170}) {
            MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 40 + 16 + x, 25, 0);
            // The event is first placed at 40 + 16 + x on screen, then shifted back by 56, so its
            // location equals x inside the view; 170 falls short of the 20 px right drawable, so
            // only "left " is added.
            up.offsetLocation(-40 - 16, 0);
            view.onTouchEvent(up);
        }
        assertEquals("left rightleft ", taps.toString());
        // The string is cut back to "left right" so the disabled check starts from a known value.
        taps.setLength("left right".length());

        view.setEnabled(false);
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 25, 0));
        assertEquals("left right", taps.toString());
    }
}

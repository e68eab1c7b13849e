/*
 * Opens the captcha screen twice. In the first pass only the first slider is moved to its target
 * and the result is RESULT_CANCELED. In the second pass both sliders are moved and the result is
 * RESULT_OK. Both passes finish the activity, and a third instance checks that Up finishes it as
 * well.
 */
package ru.seldaren.android.anonymouschat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import ru.seldaren.android.widget.bar.TextSeekBar;
import ru.seldaren.android.widget.captcha.SeekCaptchaView;
import unnamed.TextDrawable;

public class CaptchaActivityTest extends AppTestBase {

    @Test
    public void captchaPassesOnlyWithEverySliderOnItsTarget() {
        for (boolean solve : new boolean[] {false, true}) {
            CaptchaActivity activity = Robolectric.buildActivity(CaptchaActivity.class).setup().get();
            SeekCaptchaView captcha = activity.findViewById(R.id.seekCaptcha);
            assertEquals(app.getString(R.string.item_type_seek), captcha.getTitleView().getText().toString());
            List<TextSeekBar> bars = captcha.getTextSeekBars();
            assertEquals(2, bars.size());
            for (int i = 0; i < 2; i++) {
                // numbered 1..9, starting on 1; the picture shows another number, the target
                assertEquals(8, bars.get(i).getMax());
                assertEquals(0, bars.get(i).getProgress());
                // answers holds each slider's target number, which is drawn as text on its
                // picture.
                int target = captcha.answers.get(i);
                assertNotEquals(1, target);
                assertEquals(String.valueOf(target), ((TextDrawable) captcha.getImageViews().get(i).getDrawable()).text);
            }
            // Progress is the number minus one: for a target of 7 the bar goes to 6.
            bars.get(0).setProgress(captcha.answers.get(0) - 1);
            if (solve) {
                bars.get(1).setProgress(captcha.answers.get(1) - 1);
            }
            // The button checks every slider, so moving one slider alone is not enough.
            captcha.getButton().performClick();
            assertEquals(solve ? Activity.RESULT_OK : Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
            assertTrue(activity.isFinishing());
        }
        CaptchaActivity left = Robolectric.buildActivity(CaptchaActivity.class).setup().get();
        navigationButton(left).performClick(); // Up
        assertTrue(left.isFinishing());
    }
}

/*
 * Builds a captcha with two sliders labelled 1 to 9. It checks the title, the slider ranges, the
 * targets and the target images, then moves the sliders and presses the button. The result codes
 * land on the hosting activity through the CaptchaListener. Building again has to replace the old
 * captcha with a single new child that has fresh targets.
 */
package ru.seldaren.android.widget.captcha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.seldaren.android.widget.bar.TextSeekBarTest.draw;
import static ru.seldaren.android.widget.bar.TextSeekBarTest.has;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import ru.seldaren.android.widget.bar.TextSeekBar;
import unnamed.CaptchaListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SeekCaptchaViewTest {

    @Test
    public void passesOnlyWhenEverySliderSitsOnItsTarget() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SeekCaptchaView view = new SeekCaptchaView(activity);
        view.setTitle("Slide");
        view.setMax(9);
        view.setSize(2);
        view.buildCaptcha(new CaptchaListener(activity));

        assertEquals("Slide", view.getTitleView().getText().toString());
        List<TextSeekBar> bars = view.getTextSeekBars();
        for (int i = 0; i < 2; i++) {
            // labels 1..9 starting at 1; the target is another of them
            assertEquals(8, bars.get(i).getMax());
            // Targets are labels 2 to 9, never 1, so a slider left at its start position never
            // matches.
            assertTrue(view.answers.get(i) >= 2 && view.answers.get(i) <= 9);
            Bitmap bitmap = draw(view.getImageViews().get(i), 48, 48);
            // The corner pixel is white background, and some black pixels must be drawn somewhere
            // in the 48x48 image.
            assertEquals(Color.WHITE, bitmap.getPixel(1, 1));
            assertTrue(has(bitmap, 0, 0, 48, 48, Color.BLACK));
        }

        // answers hold labels, so the matching progress is answer - 1; for example, target 5 means
        // progress 4.
        bars.get(0).setProgress(view.answers.get(0) - 1);
        view.getButton().performClick();
        // With only the first slider on target the result is RESULT_CANCELED and the activity
        // finishes, so one wrong slider fails the whole captcha.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        bars.get(1).setProgress(view.answers.get(1) - 1);
        view.getButton().performClick();
        // The result code is still updated to RESULT_OK even though the activity is already
        // finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // built again, a new captcha takes the old one's place, with its own targets
        view.buildCaptcha(new CaptchaListener(activity));
        assertEquals(1, view.getChildCount());
        assertEquals(view.captchaView, view.getChildAt(0));
        // The slider list and answers are read again, because the rebuilt captcha has its own bars
        // and targets.
        bars = view.getTextSeekBars();
        bars.get(0).setProgress(view.answers.get(0) - 1);
        bars.get(1).setProgress(view.answers.get(1) - 1);
        view.getButton().performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}

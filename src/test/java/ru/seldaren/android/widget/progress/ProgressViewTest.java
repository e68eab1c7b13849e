/*
 * Covers two widgets. ProgressView is set to 8 rays on blue with red rays; each spinner.run
 * advances one step, eight steps bring back the first frame, and the background colour can be
 * changed later. ProgressableImageView draws nothing until running is set, changes its frame on
 * progressDrawable.run, and shows the image once one is set.
 */
package ru.seldaren.android.widget.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.seldaren.android.widget.bar.TextSeekBarTest.draw;
import static ru.seldaren.android.widget.bar.TextSeekBarTest.has;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ru.seldaren.android.widget.image.ProgressableImageView;
import unnamed.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgressViewTest {

    @Test
    public void raysTurnOneStepPerRun() {
        ProgressView view = new ProgressView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.backgroundColor, "#0000ff").addAttribute(R.attr.rayColor, "#ff0000")
                .addAttribute(R.attr.numRays, "8").build());
        Bitmap first = draw(view, 100, 100);
        // (2,2) lies outside every ray, so it shows the background colour.
        assertEquals(Color.BLUE, first.getPixel(2, 2));
        // the head ray is fully opaque
        assertTrue(has(first, 0, 0, 100, 100, Color.RED));

        // run is called directly instead of waiting for a posted callback, so each frame advances
        // exactly one step under the test's control.
        view.spinner.run();
        assertFalse(first.sameAs(draw(view, 100, 100)));
        // eight rays: eight steps make a full turn
        for (int i = 1; i < 8; i++) view.spinner.run();
        assertTrue(first.sameAs(draw(view, 100, 100)));

        view.setBackgroundColor(Color.GREEN);
        assertEquals(Color.GREEN, draw(view, 100, 100).getPixel(2, 2));
    }

    @Test
    public void imageViewSpinsUntilTheImageIsThere() {
        ProgressableImageView view = new ProgressableImageView(RuntimeEnvironment.getApplication());
        Bitmap blank = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // A freshly created bitmap is fully transparent, so matching it means nothing at all was
        // drawn.
        assertTrue(blank.sameAs(draw(view, 100, 100)));

        // The running field is set directly, with no call that starts the spinner.
        view.running = true;
        Bitmap spinning = draw(view, 100, 100);
        assertFalse(blank.sameAs(spinning));
        view.progressDrawable.run();
        assertFalse(spinning.sameAs(draw(view, 100, 100)));

        view.setImageDrawable(new ColorDrawable(Color.GREEN));
        // The centre pixel turns green, so the image replaces the spinner.
        assertEquals(Color.GREEN, draw(view, 100, 100).getPixel(50, 50));
    }
}

/*
 * Provides two helpers that other widget tests import. One lays out and draws any view at an exact
 * pixel size into a bitmap, and the other searches a rectangle of that bitmap for one exact
 * colour. The test uses them to show that TextSeekBar draws its labels in the text colour below
 * each step and draws nothing once max is 0.
 */
package ru.seldaren.android.widget.bar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextSeekBarTest {

    public static Bitmap draw(View view, int w, int h) {
        // EXACTLY specs force the size and layout places the view at the origin; drawing without
        // them would use a zero-sized view.
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static boolean has(Bitmap b, int left, int top, int right, int bottom, int color) {
        // Bounds are clamped to the bitmap and right and bottom are exclusive, so with width 220
        // and x = 200 a right edge of 227 stops at 220.
        for (int x = Math.max(left, 0); x < Math.min(right, b.getWidth()); x++)
            for (int y = Math.max(top, 0); y < Math.min(bottom, b.getHeight()); y++)
                if (b.getPixel(x, y) == color) return true;
        return false;
    }

    @Test
    public void drawsANumberUnderEachStep() {
        TextSeekBar bar = new TextSeekBar(RuntimeEnvironment.getApplication());
        bar.setTextColor(Color.RED);
        bar.setPadding(20, 0, 20, 0);
        bar.setMax(4);
        Bitmap bitmap = draw(bar, 220, 120);
        // steps 45 px apart from x = 20, labels below the track at the centre
        for (int i = 0; i <= 4; i++) {
            // 220 px minus 20 px padding on each side leaves 180 px, and 180 / 4 steps gives 45
            // px, so steps sit at x = 20, 65, 110, 155 and 200.
            int x = 20 + 45 * i;
            assertTrue(has(bitmap, x - 15, 75, x + 15, 120, Color.RED));
            // A strip 18 to 27 px right of each step must stay clear, so each label is narrow and
            // centred on its step; for x = 200 the strip is clamped to 218..220.
            assertFalse(has(bitmap, x + 18, 75, x + 27, 120, Color.RED));
        }
        // No red pixel appears in rows 0 to 61, so the labels are drawn only below the track.
        assertFalse(has(bitmap, 0, 0, 220, 62, Color.RED));

        bar.setMax(0);
        assertFalse(has(draw(bar, 220, 120), 0, 0, 220, 120, Color.RED));
    }
}

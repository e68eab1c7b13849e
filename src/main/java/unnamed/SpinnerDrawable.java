/*
 * Spinner drawn by hand on a Canvas. Its only animation state is step, which run() advances and
 * draw() reads to pick the starting angle. numRays must stay positive, because both methods divide
 * by it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Ray spinner: fills its bounds with the background and draws numRays rays round the centre,
 * fading from the tail to the head. Each run() turns it on by one ray and redraws the host, which
 * posts it again from its onDraw every delay ms.
 */
public class SpinnerDrawable extends Drawable implements Runnable {

    public final View host;
    public final Paint backgroundPaint = new Paint();
    public final Paint rayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int numRays = 10;
    public int delay = 80;
    public int step;

    public SpinnerDrawable(View host) {
        this.host = host;
        rayPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawRect(bounds, backgroundPaint);

        // Rays fit the smaller side. Bounds of 120x60 give radius 30, stroke width 5, and a ray
        // reaching from 15 to 27.5 px out.
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        rayPaint.setStrokeWidth(radius / 6);
        int alpha = rayPaint.getAlpha();
        // Saved so the translate and rotations stay local; restoreToCount undoes all of them
        // together.
        int saveCount = canvas.save();
        canvas.translate(bounds.exactCenterX(), bounds.exactCenterY());
        // With 10 rays, step 3 starts the first ray at 108 degrees.
        canvas.rotate(360f * step / numRays);
        for (int i = 0; i < numRays; i++) {
            // Integer math: with a base alpha of 255, ray 0 gets 25 and ray 9 gets 255.
            rayPaint.setAlpha(alpha * (i + 1) / numRays);
            canvas.drawLine(0, -radius / 2, 0, -radius * 11 / 12, rayPaint);
            canvas.rotate(360f / numRays);
        }
        canvas.restoreToCount(saveCount);
        // Puts back the base alpha the loop overwrote, so the value from setAlpha survives to the
        // next draw.
        rayPaint.setAlpha(alpha);
    }

    @Override
    public void run() {
        step = (step + 1) % numRays;
        host.invalidate();
    }

    @Override
    public void setAlpha(int alpha) {
        backgroundPaint.setAlpha(alpha);
        rayPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        backgroundPaint.setColorFilter(colorFilter);
        rayPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

/*
 * Letter-tile style drawable. The text size and position are worked out anew in every draw from
 * the current bounds, so it scales to whatever size it is given.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Fills its bounds with a colour and draws the text centred on it, half the bounds' height tall.
 * It has no intrinsic size, so the view that shows it gives it its size.
 */
public class TextDrawable extends Drawable {

    public final String text;
    public final Paint backgroundPaint = new Paint();
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by every draw, so drawing allocates no Rect.
     */
    public final Rect textBounds = new Rect();

    public TextDrawable(String text, int backgroundColor, int textColor) {
        this.text = text;
        backgroundPaint.setColor(backgroundColor);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawRect(bounds, backgroundPaint);
        // Bounds 100 px high give a 50 px text size.
        textPaint.setTextSize(bounds.height() / 2f);
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // Text bounds are measured from the baseline, so subtracting their centre puts the glyphs'
        // middle on the bounds' centre. With a bounds centre of 50 and a text top of -36 and
        // bottom of 0, the baseline lands at 68.
        canvas.drawText(text, bounds.exactCenterX(), bounds.exactCenterY() - textBounds.exactCenterY(), textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        backgroundPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        backgroundPaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

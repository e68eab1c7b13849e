/*
 * Abstract base for renderers tied to one model of type S; subclasses draw the body, text and
 * overlay onto a Canvas and report their width and height.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class BaseRenderer<S extends Model> {

    public S model;
    public DrawListener listener;

    public BaseRenderer(S model) {
        this.model = model;
    }

    public abstract void draw(Canvas canvas, float opacity);
    public abstract void drawText(Canvas canvas, Paint textPaint, float x, float y, int offset);
    public abstract void drawOverlay(Canvas canvas, Paint paint);
    public abstract int getWidth();
    public abstract int getHeight();
}

/*
 * Shows an ad image that is either a still bitmap or an animated Movie, both decoded from raw
 * bytes. setImage picks the decoder from the format's ordinal, keeps only one of the two kinds at
 * a time, and resets the animation clock. onDraw then works out the Movie frame from the time
 * since the first draw, stretches it to the view and invalidates itself, so it keeps redrawing
 * while a Movie is set.
 */
package net.pelritor.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.ImageFormat;

public class AdImageView extends ImageView {
    /**
     * Shared by every instance, since only the Movie path uses it.
     */
    public static final Paint paint;
    static {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * Non-null only after setImage with the third format; the bitmap formats set it back to null.
     */
    public Movie movie;
    /**
     * Zero means no frame drawn yet; onDraw stamps it on the first draw.
     */
    public long startTime;

    public AdImageView(Context context) {
        super(context);
        // Each constructor forces a software layer, so the Movie is drawn through a software
        // canvas.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public AdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public AdImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (movie != null) {
            long now = System.currentTimeMillis();
            if (startTime == 0) {
                startTime = now;
            }
            // Example: duration 1000 ms and 2350 ms since the first draw gives setTime(350), so
            // the clip loops.
            int duration = movie.duration();
            // a movie with a single frame reports no duration
            movie.setTime(duration > 0 ? (int) ((now - startTime) % duration) : 0);
            // Scales each axis on its own, so the aspect ratio is not kept: a 160x25 movie in a
            // 320x50 view scales by 2 on both axes.
            canvas.scale((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
            movie.draw(canvas, 0, 0, paint);
            // Schedules the next draw, which gives the animation loop.
            invalidate();
        }
    }

    /**
     * bytes must be non-null because its length is read. An unknown ordinal leaves the current
     * image but still resets the clock.
     */
    public void setImage(ImageFormat type, byte[] bytes) {
        // the first two formats are decoded as bitmaps, the third one as a movie
        switch (type.ordinal()) {
            case 0:
            case 1:
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options));
                // With no Movie, later draws skip the animation branch.
                movie = null;
                break;
            case 2:
                setImageBitmap(null);
                movie = Movie.decodeByteArray(bytes, 0, bytes.length);
                break;
            default:
                break;
        }
        // The next Movie starts again from its first frame.
        startTime = 0;
    }
}

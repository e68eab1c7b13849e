/*
 * Makes a bitmap no larger than the given size in two decode passes, then an exact scale-down.
 * Images already within the limits are never enlarged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an image file scaled to fit width x height, keeping its proportions; null when the file
 * is no image.
 */
public final class Thumbnails {

    private Thumbnails() {
    }

    public static Bitmap createThumbnail(File file, int width, int height) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(file, options);
        // The bounds-only pass decodes no pixels; a size of 0 or less means the file could not be
        // read as an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inSampleSize = 1;
        // Doubles the sample size while one more halving still covers both targets. 4000x3000 into
        // 500x500 stops at 4, which decodes to about 1000x750.
        while (options.outWidth / (options.inSampleSize * 2) >= width
                && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = decode(file, options);
        if (bitmap == null) {
            return null;
        }
        // For that decode the scale is min(0.5, 0.667) = 0.5, so the result is 500x375.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        if (scale >= 1) {
            return bitmap;
        }
        // Math.max keeps each side at least 1 pixel after rounding.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** From a plain stream rather than decodeFile, whose descriptor handling fails on the JVM host. */
    private static Bitmap decode(File file, BitmapFactory.Options options) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}

/*
 * Holds decoded chat bitmaps by message id in a size-bounded LRU cache, along with a map of
 * decodes under way and a shared placeholder bitmap; get reads the cache only.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.LruCache;

import java.util.HashMap;

/**
 * Decoded chat images by message id, the decodes under way, and the picture that stands for an
 * image that could not be read.
 */
public final class ImageCache {
    public final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
            (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            // Must count in bytes, the same unit as the limit, so eviction follows the memory the
            // bitmaps use.
            return value.getByteCount();
        }
    };
    public final HashMap<String, Object> tasks = new HashMap<>();
    /**
     * A single gray pixel, made once and shared by every image that cannot be read.
     */
    public final Bitmap placeholder = Bitmap.createBitmap(new int[] {Color.GRAY}, 1, 1, Bitmap.Config.ARGB_8888);

    public Bitmap get(String key) {
        return memoryCache.get(key);
    }
}

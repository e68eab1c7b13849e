/*
 * Builds a thumbnail bitmap for a file off the main thread. It then stores the bitmap under its
 * key in the owning chat activity's media cache and asks that activity to redraw the message view
 * for the key.
 */
package ru.seldaren.android.anonymouschat;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.File;

import unnamed.ChatMediaCallback;
import unnamed.ImageCache;
import unnamed.Thumbnails;

public final class ThumbnailLoadTask extends AsyncTask<Void, Void, Bitmap> {

    public interface ThumbnailCallback {
    }

    public final String key;
    public final File file;
    public final int size;
    public ThumbnailCallback callback;

    public ThumbnailLoadTask(int size, File file, String key) {
        this.key = key;
        this.file = file;
        this.size = size;
    }

    @Override
    public Bitmap doInBackground(Void[] params) {
        Bitmap output;
        try {
            int width = 320;
            int height = 240;
            // scale down to the requested width, keeping the 320x240 aspect ratio
            if (width > size) {
                final float ratio = (float) width / (float) height;
                width = size;
                height = Math.round(size / ratio);
            }
            output = Thumbnails.createThumbnail(file, width, height);
        } catch (Exception ex) {
            // Any exception while creating the thumbnail yields null, which onPostExecute replaces
            // with the placeholder.
            output = null;
        }
        return output;
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // With no callback set, the bitmap is dropped: nothing is cached or refreshed.
        if (callback != null) {
            ChatMediaCallback callback = (ChatMediaCallback) this.callback;
            final ChatActivity activity = callback.activity;
            final ImageCache cache = activity.mediaCache;
            synchronized (cache) {
                // An entry already in the cache is kept. Either way, the task is removed from
                // tasks and the view is refreshed.
                if (cache.get(key) == null) {
                    // a failed decode is cached as the placeholder image
                    cache.memoryCache.put(key, bitmap == null ? cache.placeholder : bitmap);
                }
            }
            activity.mediaCache.tasks.remove(key);
            activity.refreshMessageView(key);
        }
    }

}

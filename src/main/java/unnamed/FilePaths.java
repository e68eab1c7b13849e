/*
 * Builds the two folders a received image may be saved in; it only forms File paths and creates
 * nothing on disk.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where received images go: the gallery's folder, or the app's own.
 */
public final class FilePaths {
    public final Context context;

    public FilePaths(Context context) {
        this.context = context;
    }

    public File getGalleryDir() {
        // Under the shared public Pictures directory, so the gallery and other apps can see the
        // images.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "AnonymousChat");
    }

    public File getPrivateDir() {
        // Inside the app's internal files directory, so other apps cannot see it.
        return new File(context.getFilesDir(), "images");
    }
}

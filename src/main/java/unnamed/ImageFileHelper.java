/*
 * Copies the bytes behind a content URI into a new, uniquely named file under the cache folder's
 * "send" directory and returns that file.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a picked, captured or shared image into the app's folder, so it can be sent from a file.
 */
public final class ImageFileHelper {
    public final Context context;

    public ImageFileHelper(Context context) {
        this.context = context;
    }

    public File copyToFile(Uri uri) throws IOException {
        File dir = new File(context.getCacheDir(), "send");
        // Fails only when the folder is missing and cannot be created.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        // createTempFile picks a unique name, so copies never overwrite each other; the name
        // always ends in .jpg, whatever the source format.
        File file = File.createTempFile("img-", ".jpg", dir);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream may return null; that case becomes an IOException, and the streams
            // opened so far are still closed.
            if (in == null) {
                throw new IOException("Cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            // Copies in 8 KB blocks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}

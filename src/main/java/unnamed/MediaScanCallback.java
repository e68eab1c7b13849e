/*
 * Media-scan completion listener whose callback ignores both the scanned path and the resulting
 * uri.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * The gallery has picked up a saved image; nothing more to do.
 */
public final class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}

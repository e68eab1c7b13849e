/*
 * Bundles three values into one object; the fields are final, set once by the constructor and read
 * directly by callers, and the class has no behaviour of its own.
 */
package unnamed;

import android.media.MediaFormat;
import android.view.Surface;

/** What a codec is created and configured with. */
public final class CodecRequest {
    public final CodecDetails codecInfo;
    public final MediaFormat mediaFormat;
    public final Surface surface;

    public CodecRequest(CodecDetails codecInfo, MediaFormat mediaFormat, Surface surface) {
        this.codecInfo = codecInfo;
        this.mediaFormat = mediaFormat;
        this.surface = surface;
    }
}

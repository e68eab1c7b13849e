/*
 * Decoder failure for an IllegalStateException from MediaCodec. Its message is "Decoder failed: "
 * plus the codec name, or "null" when codecInfo or its name is absent.
 */
package unnamed;

import android.media.MediaCodec;

public class MediaCodecDecoderException extends DecoderFailure {
    public MediaCodecDecoderException(final IllegalStateException ex, final CodecDetails codecInfo) {
        super("Decoder failed: ".concat(String.valueOf(codecInfo == null ? null : codecInfo.name)), ex);
        if (Platform.SDK_INT >= 21 && ex instanceof MediaCodec.CodecException) {
            ((MediaCodec.CodecException) ex).getDiagnosticInfo();
        }
    }
}

/*
 * Gives access to the device codec list: an availability check, a count with indexed lookup, and
 * capability checks by MIME type or codec string.
 */
package unnamed;

import android.media.MediaCodecInfo;

public interface MediaCodecListAccess {
  boolean isAvailable();

  boolean supportsFormat(String mimeType, String codecMimeType, MediaCodecInfo.CodecCapabilities capabilities);

  boolean supportsCodec(String codec, MediaCodecInfo.CodecCapabilities capabilities);

  int getCodecCount();

  MediaCodecInfo getCodecInfoAt(int index);
}

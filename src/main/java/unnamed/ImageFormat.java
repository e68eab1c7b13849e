/*
 * The order matters: each constant's ordinal is its format byte, so PNG is 0, JPEG 1 and GIF 2.
 */
package unnamed;

/** An ad image's format, numbered as the ad server's Image.format byte: bitmaps, then an animated image. */
public enum ImageFormat {
    PNG, JPEG, GIF
}

/*
 * Each constant records the right shift that brings its byte to the bottom of an ARGB int.
 */
package unnamed;

/** A part of an ARGB colour, by the bit it starts at. */
public enum ColorType {
    GREEN(8);

    public final int shift;

    ColorType(int shift) {
        this.shift = shift;
    }
}

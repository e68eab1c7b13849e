/*
 * Subclasses supply only the function's name, and the channel's shift comes from the colour type
 * passed to the constructor.
 */
package unnamed;

/** An expression function that gives one part of an ARGB colour, 0 to 255. */
public abstract class ColorGetter {
    private final ColorType type;

    public ColorGetter(ColorType type) {
        this.type = type;
    }

    public abstract String getName();

    /**
     * The unsigned shift brings the channel down to the low byte and the mask drops the rest. For
     * GREEN (shift 8) and 0xFF336699: 0xFF336699 >>> 8 is 0xFF3366, and masking gives 0x66, which
     * is 102.
     */
    public final int evaluate(int color) {
        return (color >>> type.shift) & 0xFF;
    }
}

/*
 * A public byte that callers set and read directly, one bit per group.
 */
package unnamed;

/** The user's age group as a bit: 1 for 18-25, 2 for 26-35, 4 for 36-45, 8 for 46 and over; 0 when unknown. */
public final class AgeRange {
    public byte flags;
}

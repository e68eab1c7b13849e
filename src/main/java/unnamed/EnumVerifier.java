/*
 * Implementations answer true only for ints that map to a defined enum constant.
 */
package unnamed;

/** Tells whether an int is a value of an enum field. */
public interface EnumVerifier {
    boolean isInRange(int value);
}

/*
 * Only two states exist, NONE and SINGLE; there is no double or other line kind.
 */
package unnamed;

/** A text's line decoration (strike-through or underline). */
public enum LineStyle {
    NONE,
    SINGLE
}

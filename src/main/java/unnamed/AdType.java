/*
 * Lists the kinds of ad an AdView can show; BANNER is the only constant.
 */
package unnamed;

/** The kind of ad an AdView shows. */
public enum AdType {
    BANNER
}

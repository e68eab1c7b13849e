/*
 * Holds a codec's name, fixed at construction.
 */
package unnamed;

/** A codec's details. */
public final class CodecDetails {
    public final String name;

    public CodecDetails(String name) {
        this.name = name;
    }
}

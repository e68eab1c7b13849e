/*
 * A checked exception built from a message and the failure that caused it.
 */
package unnamed;

/** A decoder failed. */
public class DecoderFailure extends Exception {

    public DecoderFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
